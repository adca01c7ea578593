/*
 * Abstract base for activities that hold a binding of type T. onCreate caches the status bar
 * height and screen size, and stores the class's simple name in the application under
 * "ACTIVITYNAME". It then calls initView, initData, initListener and initAdapter in that order. It
 * also tracks the paused state and MobclickAgent sessions. A lazily built loading dialog is paired
 * with a request counter that clears the refresh spinner and the dialog once every counted request
 * has finished.
 */
package com.belnelin.cdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.config.StatusBarUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.dialog.LoadingDialog;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.util.NavigationBarHelper;

public abstract class BaseViewBindActivity<T> extends AppCompatActivity implements ContentSource {

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public int pageSize = 10;

    public Activity activity;
    public int statusBarHeight;
    public int screenHeight;
    public int screenWidth;

    public boolean paused;

    protected abstract void initAdapter();

    public LoadingDialog loadingDialog;
    public boolean loadingShown = false;
    public String activityName;
    public int requestCount;

    public SwipeRefreshLayout refreshLayout;

    public T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (NavigationBarHelper.hasNavigationBar(this)) {
            NavigationBarHelper.attachToLayout(findViewById(android.R.id.content));
        }

        activity = this;
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        screenHeight = DisplayUtil.getScreenHeight(activity);
        screenWidth = DisplayUtil.getScreenWidth(activity);

        String name = getClass().getName();
        activityName = name;
        // For example, "a.b.MainActivity" becomes "MainActivity"; this replaces the full name
        // assigned on the line above.
        activityName = name.substring(name.lastIndexOf(".") + 1);

        YdApplication.getInstance().putString2("ACTIVITYNAME", activityName);

        initView();
        // immersionBar is assigned only after initView, so initView sees it as null during
        // creation, while initData and the later hooks can use it.
        immersionBar = ImmersionBar.with(activity);

        initData();

        initListener();

        initAdapter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Subclasses can read paused to tell whether the activity is between onPause and onResume.
        paused = true;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        MobclickAgent.onResume(this);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, Gravity.CENTER, null);
        }
        if (!activity.isFinishing() && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * 取消加载中对话框
     */
    protected void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                // Nulling the field makes the next showLoading build a new dialog.
                loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 同时请求数据时，待所有请求数据结束后，刷新控件才会自动消失
     */
    public void finishLoading() {
        // For example, with requestCount at 2, the first call keeps the spinner and dialog and the
        // second reaches 0 and clears both; a count already at 0 drops to -1 and still clears
        // them.
        requestCount--;
        if (requestCount <= 0) {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            dismissLoading();
        }
    }

    public ImmersionBar immersionBar;

    @Override
    protected void onDestroy() {
        // The ImmersionBar is released before the superclass destroys the activity; the null check
        // covers destruction before onCreate assigned it.
        if (immersionBar != null)
            immersionBar.destroy();
        super.onDestroy();
    }
}
