/*
 * Full-screen dialog announcing a won amount, with two buttons that report back through the
 * ReloadCallback. initView creates the WeakHandler and sets the balance button text, and initData
 * sizes the top and centre areas, shows the watched-video progress and writes the amount into both
 * the static and the animated text. After the dialog is built, the owner calls scheduleAnimations
 * once. That call drops an animated coin image and then an animated amount from their start
 * positions down to where the static views sit, swapping each copy for its static view when it
 * finishes. updateVideoHint is public so the owner can refresh the progress later.
 */
package com.belnelin.cdy.newyearactivity.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.SuccessDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.guide.GuideHelper;
import com.belnelin.cdy.newyearactivity.entity.NewYearIsSuccessEntity;

public class NewYearSuccessDialog extends BaseDialog<SuccessDialogBinding> implements WeakHandler.MessageCallback {
    /**
     * Number of videos shown in the balance button text; 0 or less leaves the layout's own text in
     * place.
     */
    private final int videoTimes;
    private final NewYearIsSuccessEntity successEntity;
    private ObjectAnimator coinAnimator;
    private ObjectAnimator cashAnimator;
    private WeakHandler handler;
    /**
     * Guards scheduleAnimations so the animation chain runs at most once per dialog instance.
     */
    private boolean started;
    /**
     * Denominator shown in the watched-video hint.
     */
    private final int videoGoal;

    public NewYearSuccessDialog(Context context, NewYearIsSuccessEntity success,
                                int videoGoal, int times, ReloadCallback callback) {
        super(context, false, false, callback);
        this.videoGoal = videoGoal;
        this.videoTimes = times;
        this.successEntity = success;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams windowParams) {
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        binding = SuccessDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The handler must exist before scheduleAnimations runs, so that call only works after
        // initView.
        handler = new WeakHandler(this);

        immersionBar = ImmersionBar.with((Activity) context, this);
        immersionBar.reset().init();

        if (videoTimes > 0) {
            binding.balanceText.setText("看" + videoTimes + "次视频领取至余额");
        }
    }

    @Override
    public void initData() {
        // top
        int topImageHeight = screenWidth * 80 / 375;
        // The static and animated top images share one size, 80/375 of the width (230 px on a 1080
        // px screen), so the moving copy lines up with the static one.
        DisplayUtil.setViewSize((Activity) context, binding.topSuccessImage, screenWidth, topImageHeight);
        DisplayUtil.setViewSize((Activity) context, binding.topSuccessAnimImage, screenWidth, topImageHeight);
        //center
        int baseWidth = DisplayUtil.dpToPx(context, 290);
        // The centre block takes the screen width but gets its height from a 290 dp reference at a
        // 280:290 ratio; at density 3, 290 dp is 870 px and the height is 840 px.
        int baseHeight = baseWidth * 280 / 290;
        DisplayUtil.setViewSize((Activity) context, binding.centerRelativeLayout, screenWidth, baseHeight);

        updateVideoHint();

        if (successEntity != null) {
            binding.moneyText.setText("+" + successEntity.money + "元");
            binding.moneyAnimText.setText("+" + successEntity.money + "元");
        }
    }

    public void updateVideoHint() {
        // Reads the watched count from app storage under "sp_new_year_watch_video_num", using 0 if
        // absent; two of five videos shows "(2/5)".
        binding.videoText.setText("观看视频秒到微信（"
                + YdApplication.getInstance().getInt("sp_new_year_watch_video_num", 0) + "/" + videoGoal + "）");
    }

    @Override
    public void initListener() {
        binding.videoText.setOnClickListener(v -> onVideoButtonClick(v));
        binding.balanceText.setOnClickListener(v -> onWithdrawClick(v));
    }

    /**
     * The video button reports onReloadStart and the balance button reports onReloadEnd. Neither
     * dismisses the dialog, so closing it is left to the callback's owner.
     */
    private void onVideoButtonClick(View v) {
        if (callback != null) {
            callback.onReloadStart();
        }
    }

    private void onWithdrawClick(View v) {
        if (callback != null) {
            callback.onReloadEnd();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Timeline: the coin animation starts 200 ms after this call and lasts 300 ms. 200 ms into it,
     * message 100032 starts the 400 ms cash animation, so the coin ends about 500 ms and the cash
     * about 800 ms after the call.
     */
    public void scheduleAnimations() {
        if (!started) {
            started = true;
            handler.postDelayed(() -> startCoinAnimation(), 200);
        }
    }

    private void startCashAnimation() {
        int[] moneyLocation = GuideHelper.getInstance().getWindowLocation(binding.moneyText);

        binding.moneyAnimText.setVisibility(View.VISIBLE);
        // The target is moneyText's window y position from GuideHelper, used as a translation
        // distance from the animated copy's own start.
        cashAnimator = ObjectAnimator.ofFloat(binding.moneyAnimText, "translationY", 0, moneyLocation[1]);
        //设置动画执行时间
        cashAnimator.setDuration(400);
        cashAnimator.setInterpolator(new LinearInterpolator());
        cashAnimator.setRepeatCount(0);
        cashAnimator.start();
        // A listener added after start() still receives the end event, because the 400 ms
        // animation finishes on a later frame.
        cashAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // At the end the moving copy is hidden and the static amount is shown; clearing
                // the field drops the reference to the finished animator.
                binding.moneyAnimText.setVisibility(View.GONE);
                binding.moneyText.setVisibility(View.VISIBLE);
                cashAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void startCoinAnimation() {
        int[] imageLocation = GuideHelper.getInstance().getWindowLocation(binding.topSuccessImage);

        binding.topSuccessAnimImage.setVisibility(View.VISIBLE);
        coinAnimator = ObjectAnimator.ofFloat(binding.topSuccessAnimImage, "translationY", 0, imageLocation[1]);
        //设置动画执行时间
        coinAnimator.setDuration(300);
        coinAnimator.setInterpolator(new LinearInterpolator());
        coinAnimator.setRepeatCount(0);
        coinAnimator.start();
        // Removing any pending 100032 first keeps only one cash-animation trigger queued.
        handler.removeMessages(100032);
        handler.sendEmptyMessageDelayed(100032, 200);
        coinAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.topSuccessAnimImage.setVisibility(View.GONE);
                binding.topSuccessImage.setVisibility(View.VISIBLE);
                coinAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onMessage(Message msg) {
        // Only code 100032 is handled; any other message is ignored.
        if (msg.what == 100032) {
            startCashAnimation();
        }
    }
}
