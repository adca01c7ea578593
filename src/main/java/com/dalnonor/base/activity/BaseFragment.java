/*
 * onCreateView inflates getLayoutId without attaching it, binds views with ButterKnife, creates
 * the presenter, then calls initViews, initView and initData in that order. onDestroyView unbinds
 * and then calls release.
 */
package com.dalnonor.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnonor.game.sdk.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带 Presenter 的 Fragment 基类：onCreateView 加载 getLayoutId() 并绑定视图，然后创建 Presenter、初始化视图和数据。
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    /**
     * Kept so onDestroyView can clear the bindings; null once unbound.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        // Both init hooks run after the presenter exists, so they may use it.
        initViews(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling makes a repeated onDestroyView skip unbinding.
            unbinder = null;
        }
        release();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public FragmentActivity getAttachedActivity() {
        // Returns null when the fragment is not added, while getHostActivity returns getActivity
        // as is.
        return isAdded() ? getActivity() : null;
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected abstract P createPresenter();

    protected void initViews(View rootView, Bundle savedInstanceState) {
    }

    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    protected void release() {
    }
}
