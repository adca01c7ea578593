/*
 * Shows a 270 dp wide dialog whose glow view spins without end behind a prize amount, and reports
 * the user's choice through the ReloadCallback. initData creates and starts the animator, onStart
 * starts it again when it is not running, and onStop cancels it, so the spin runs only while the
 * dialog is shown. Tapping the root layout calls onReloadStart and tapping the close image calls
 * onReloadEnd, and each then dismisses. setProgress writes into the inflated binding, so it must
 * be called after initView.
 */
package com.belnelin.cdy.newtreasurebox.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.TreasureRewardDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;

public class TreasureBoxRotateDialog extends BaseDialog<TreasureRewardDialogBinding> {
    private ObjectAnimator rotateAnimator;
    public TreasureBoxRotateDialog(Activity context, ReloadCallback callback) {
        super(context, false, false, callback);
    }

    @Override
    public void configWindow(WindowManager.LayoutParams params) {
        params.width = DisplayUtil.dp2px(context, 270);
    }

    @Override
    public void initView() {
        binding = TreasureRewardDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {

        // 创建动画：从0度旋转到359度
        rotateAnimator = ObjectAnimator.ofFloat(binding.glowView, "rotation", 0f, 359f);
        // One full turn takes 4 seconds; ending at 359 rather than 360 avoids drawing the same
        // angle at both the end and the start of each repeat.
        rotateAnimator.setDuration(4000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        rotateAnimator.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isStarted check stops a second start of the animator that initData already started;
        // after a cancel in onStop it is no longer started, so showing the dialog again resumes
        // the spin.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        // The animator repeats forever, so it is cancelled here to stop it driving a hidden view.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.onStop();
    }

    @Override
    public void initListener() {
        binding.rootLayout.setOnClickListener(v -> onConfirmClick(v));
        binding.closeImage.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void onClick(View v) {
    }

    private void onConfirmClick(View v) {
        if (callback != null) {
            callback.onReloadStart();
            dismiss();
        }
    }

    private void onCloseClick(View v) {
        if (callback != null) {
            callback.onReloadEnd();
            dismiss();
        }
    }

    public void setProgress(float value) {
        // The value goes to StringUtil.formatFloat with 2 as the precision argument.
        binding.prizeText.setText(StringUtil.formatFloat(value, 2));
    }
}
