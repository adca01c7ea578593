/*
 * Full-width message dialog with a top image and one confirm button. The constructor stores the
 * text, and BaseDialog then calls initView to inflate the layout and apply ImmersionBar. It calls
 * initData next to size the top image and show the message, and initListener to wire the button to
 * the ReloadCallback.
 */
package com.belnelin.cdy.newyearactivity.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.NoNumDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;

public class NewYearConfirmDialog extends BaseDialog<NoNumDialogBinding> {

    private final String message;

    public NewYearConfirmDialog(Context context, String message, ReloadCallback callback) {
        super(context, false, false, callback);
        this.message = message;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams windowParams) {
        windowParams.width = screenWidth;
    }

    @Override
    public void initView() {
        binding = NoNumDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //沉浸式
        immersionBar = ImmersionBar.with((Activity) context, this);
        immersionBar.reset().init();
    }

    @Override
    public void initData() {
        // The top image height is width*80/375, so a 1080 px screen gives 230 px.
        DisplayUtil.setViewSize((Activity) context, binding.topImage, screenWidth, screenWidth * 80 / 375);
        binding.messageText.setText(message);
    }

    @Override
    public void initListener() {
        binding.okLayout.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onConfirmClick(View v) {
        // Unlike NewYearTipDialog, this dialog dismisses only when a callback exists; with none,
        // the button has no effect.
        if (callback != null) {
            callback.onReloadStart();
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
