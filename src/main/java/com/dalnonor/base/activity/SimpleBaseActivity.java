/*
 * After super.onCreate, applies the subclass's status bar style, sets its layout and calls the
 * optional initView hook, in that order.
 */
package com.dalnonor.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalnonor.game.sdk.StatusBarHelper;
import com.dalnonor.game.sdk.StatusBarStyle;

/**
 * 只有布局和状态栏样式的 Activity 基类。
 */
public abstract class SimpleBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this, getStatusBarStyle());
        setContentView(getLayoutId());
        // initView runs after setContentView, so views can be looked up there.
        initView(savedInstanceState);
    }

    public abstract int getLayoutId();

    protected abstract StatusBarStyle getStatusBarStyle();

    public void initView(Bundle savedInstanceState) {
    }
}
