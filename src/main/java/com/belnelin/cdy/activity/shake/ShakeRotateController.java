/*
 * Drives two animations on one view. scheduleShake posts a message after 200 ms; onMessage starts
 * the shake animation and posts the same message again after 1000 ms, so the shake repeats until
 * stopShake removes the pending message and cancels the animation. startRotation plays a short
 * left-right rotation and, when it ends, drops the animator and posts a second message after 1000
 * ms; stopRotation cancels it and removes that message.
 */
package com.belnelin.cdy.activity.shake;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.WeakHandler;

/**
 * 控制View的循环抖动与左右旋转动画
 */
public class ShakeRotateController implements WeakHandler.MessageCallback {
    private Activity activity;

    private View targetView;//抖动或旋转的View

    private ObjectAnimator rotationAnimator;//旋转动画

    private static final int MSG_COUNTDOWN_TO_SHAKE = 11101;
    private static final int MSG_COUNTDOWN_TO_ROTATE_CLOSE = 13002;
    private Animation shakeAnimation;
    private WeakHandler messageHandler;

    public ShakeRotateController(Activity activity, View targetView) {
        this.activity = activity;
        this.targetView = targetView;
        shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        // The handler delivers its messages back to onMessage through this controller.
        messageHandler = new WeakHandler(this);
    }

    /**
     * 延时启动循环抖动
     */
    public void scheduleShake() {
        // Removing first keeps repeated calls from stacking several shake loops.
        messageHandler.removeMessages(MSG_COUNTDOWN_TO_SHAKE);
        messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TO_SHAKE, 200);
    }

    /**
     * 抖动停止
     */
    public void stopShake() {
        if (targetView != null) {
            //停止抖动
            targetView.setAnimation(null);
        }
        if (messageHandler != null)
            messageHandler.removeMessages(MSG_COUNTDOWN_TO_SHAKE);
        if (shakeAnimation != null)
            shakeAnimation.cancel();//结束抖动
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case MSG_COUNTDOWN_TO_SHAKE:
                // Clearing any pending copy before re-posting keeps a single message queued, e.g.
                // when scheduleShake was called again during the loop.
                messageHandler.removeMessages(MSG_COUNTDOWN_TO_SHAKE);
                targetView.startAnimation(shakeAnimation);//开始抖动
                messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TO_SHAKE, 1000);
                break;
        }
    }

    /**
     * 旋转
     */
    public void startRotation() {
        if (rotationAnimator == null) {
            //创建旋转动画
            rotationAnimator = ObjectAnimator.ofFloat(targetView, "rotation", 0f, 4, 4, 0, -4, -4, 0);
            rotationAnimator.setDuration(200);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(1);
        }

        rotationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Nulling here makes the next startRotation build a fresh animator.
                rotationAnimator = null;

                messageHandler.removeMessages(MSG_COUNTDOWN_TO_ROTATE_CLOSE);
                messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TO_ROTATE_CLOSE, 1000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        rotationAnimator.start();
    }

    /**
     * 旋转停止
     */
    public void stopRotation() {
        if (rotationAnimator != null) {
            // cancel() also reports onAnimationEnd, which posts the close message, so the removal
            // below comes after it to clear that message too.
            if (rotationAnimator.isRunning()) rotationAnimator.cancel();
            //取消旋转
            rotationAnimator = null;

            messageHandler.removeMessages(MSG_COUNTDOWN_TO_ROTATE_CLOSE);
        }
    }

}
