/*
 * Tip dialog built on LotteryCashDialogBinding that back or an outside touch cannot cancel. The
 * tvKnow button opens the settings screen, and the close image only dismisses. Callers fill the
 * body text through setContentHtml.
 */
package com.belnelin.cdy.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.LotteryCashDialogBinding;
import com.belnelin.cdy.manager.ActivityLauncher;

/**
 * 红包提示
 */
public class TipDialog extends BaseDialog<LotteryCashDialogBinding> {

    public TipDialog(Activity context, ReloadCallback callback) {
        super(context, false,false,callback);
    }

    @Override
    public void configWindow(WindowManager.LayoutParams paramss) {
    }

    @Override
    public void initView() {
        binding2 = LotteryCashDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        binding2.tvKnow.setOnClickListener(this::onGoToSettings);
        binding2.imgClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onClick(View v) {
    }

    private void onGoToSettings(View v) {
        ActivityLauncher.openSettings((Activity) context);
        dismiss();
    }

    private void onCloseClick(View v)
    {
        dismiss();
    }

    /**
     * binding2 is assigned only in initView during onCreate, so call this after the dialog has
     * been shown.
     */
    public void setContentHtml(String content) {
        binding2.tvTip.setText(Html.fromHtml(content));
    }
}
