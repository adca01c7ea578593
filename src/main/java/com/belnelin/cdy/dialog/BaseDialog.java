/*
 * Base class for the app's dialogs. onCreate runs a fixed sequence of subclass hooks: initView
 * first, then window setup in which configWindow may edit the layout params, then the cancel
 * flags, and finally initData and initListener. Because initView runs before configWindow,
 * initData and initListener, subclasses can assign binding2 there and use it in the later hooks.
 * The constructors only store the context, callback and cancel flags, and nothing is built until
 * the dialog is created. onStop destroys immersionBar if a subclass has set it.
 */
package com.belnelin.cdy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.common.BetConstants;

/**
 * 业务层使用的对话框
 */
public abstract class BaseDialog<T> extends Dialog implements View.OnClickListener,BetConstants {

    /**
     * Held as a plain Context but cast to Activity in onCreate, so even the Context constructors
     * need an Activity here.
     */
    public Context context;
    /**
     * Filled in onCreate before configWindow runs, so subclasses can read it there.
     */
    public int screenWidth;
    /**
     * Applied to the window only in onCreate, so a subclass must change it before the dialog is
     * created for it to take effect.
     */
    public int gravity = Gravity.CENTER;
    public ImmersionBar immersionBar;

    /**
     * Both flags default to true and are only applied in onCreate, through setCancelable and
     * setCanceledOnTouchOutside.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public T binding;
    public T binding2;
    public ReloadCallback callback;

    public BaseDialog(Activity context, ReloadCallback callback){
        super(context, R.style.dialog_style);
        this.context = context;
        this.callback = callback;
    }

    public BaseDialog(Activity context,boolean canceledOnTouchOutside,boolean cancelable, ReloadCallback callback){
        super(context, R.style.dialog_style);
        this.context = context;
        this.callback = callback;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.cancelable = cancelable;
    }

    public BaseDialog(Context context, ReloadCallback callback){
        super(context, R.style.dialog_style);
        this.context = context;
        this.callback = callback;
    }

    /**
     * Uses the dialog_style_nice style instead of dialog_style.
     */
    public BaseDialog(Context context, ReloadCallback callback, int theme){
        super(context, R.style.dialog_style_nice);
        this.context = context;
        this.callback = callback;
    }

    public BaseDialog(Context context,boolean canceledOnTouchOutside,boolean cancelable, ReloadCallback callback){
        super(context, R.style.dialog_style);
        this.context = context;
        this.callback = callback;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        Window window = getWindow();
        screenWidth = DisplayUtil.getScreenWidth((Activity) context);
        if (window != null){
            // Removes the decor view's padding so the width set in lp below is not reduced by it.
            window.getDecorView().setPadding(0,0,0,0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = gravity;
            // The width ends up 300dp, replacing the WRAP_CONTENT above, unless configWindow sets
            // another value.
            lp.width = DisplayUtil.dpToPx(context,300);

            // Called before setAttributes so any change a subclass makes to lp is applied in the
            // same call.
            configWindow(lp);

            window.setAttributes(lp);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Runs after initView, so the bindings created there are available.
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (immersionBar != null) {  //解绑
            immersionBar.destroy();
        }
    }

    /**
     * 对话框的加载初始化
     */
    public abstract void initView();

    /**
     * 配置窗口
     */
    public abstract void configWindow(WindowManager.LayoutParams paramss);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听器
     */
    public abstract void initListener();

}
