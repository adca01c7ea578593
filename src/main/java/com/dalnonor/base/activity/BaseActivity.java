/*
 * onCreate asks the subclass for a status bar style before super.onCreate, then applies it, sets
 * the layout, binds views with ButterKnife and runs initWebView. The presenter is created only
 * after all of that, so it is null during those steps.
 */
package com.dalnonor.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalnonor.game.sdk.StatusBarHelper;
import com.dalnonor.game.sdk.StatusBarStyle;

import butterknife.ButterKnife;

/**
 * 带 Presenter 的 Activity 基类：窗口模式、布局、ButterKnife 绑定、初始化，再创建 Presenter。
 */
public abstract class BaseActivity<P> extends AppCompatActivity {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getScreenMode may request window features, which must come before any content
        StatusBarStyle style = getScreenMode();
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this, style);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initWebView(savedInstanceState);
        // Code in initWebView or layout setup must not use presenter yet.
        presenter = createPresenter();
    }

    public Activity getActivity() {
        return this;
    }

    public abstract int getLayoutResId();

    public abstract P createPresenter();

    protected abstract StatusBarStyle getScreenMode();

    public abstract void initWebView(Bundle savedInstanceState);
}
