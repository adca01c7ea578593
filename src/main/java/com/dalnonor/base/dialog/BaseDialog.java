/*
 * Base for dialog fragments: onCreateView inflates the subclass layout, binds views, then calls
 * initData and initView in that order. The outside-touch and gravity settings are kept in fields
 * and pushed to the live Dialog by apply, which runs from onStart and from each setter.
 */
package com.dalnonor.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * 对话框基类：加载 getLayoutId()，绑定视图，再 initData / initView。
 */
public abstract class BaseDialog extends DialogFragment {
    private boolean canceledOnTouchOutside = true;
    /**
     * -1 means no gravity was set, so the window keeps its own.
     */
    private int gravity = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initData and initView so both can use the bound fields.
        ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Dialog exists by onStart, so settings stored before it are applied here.
        apply();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        apply();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        apply();
    }

    private void apply() {
        Dialog dialog = getDialog();
        // Before the Dialog is created, the setters only store their values.
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null && gravity != -1) {
            window.setGravity(gravity);
        }
    }

    /**
     * 已显示时不重复添加（几个对话框是共享实例）。
     */
    public void showDialog(FragmentManager manager, String tag) {
        if (isAdded() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        show(manager, tag);
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(View view);
}
