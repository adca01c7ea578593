/*
 * Runs a timed red-envelope rain screen: a server config is loaded first, then either an
 * already-claimed result is shown or a 3-2-1-GO animation runs, driven by delayed WeakHandler
 * messages that end in 1000 falling gift boxes and a 30-second countdown. Tapping a prize inside
 * the countdown window sends a grab request, and each result code leads to a toast-and-close, the
 * landing screen, a tip dialog or an error dialog. The success dialog starts rewarded videos;
 * watch counts are kept in app preferences until a limit triggers a submit request. The preference
 * flag "sp_new_year_no_hongbao_click" is set true when a grab starts and reset false on failures
 * and on a successful submit. Background music follows onResume and onPause, and a separate config
 * chain reports a session statistic event.
 */
package com.belnelin.cdy.newyearactivity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.gson.Gson;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.binding.NewYearBinding;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.newyearactivity.callback.ConfigCallback;
import com.belnelin.cdy.newyearactivity.dialog.NewYearConfirmDialog;
import com.belnelin.cdy.newyearactivity.dialog.NewYearSuccessDialog;
import com.belnelin.cdy.newyearactivity.dialog.NewYearTipDialog;
import com.belnelin.cdy.newyearactivity.entity.BoxInfo;
import com.belnelin.cdy.newyearactivity.entity.BoxPrizeBean;
import com.belnelin.cdy.newyearactivity.entity.NewYearAllSessionEntity;
import com.belnelin.cdy.newyearactivity.entity.NewYearConfigEntity;
import com.belnelin.cdy.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.cdy.newyearactivity.entity.NewYearIsSuccessEntity;
import com.belnelin.cdy.newyearactivity.gift.GiftRainController;
import com.belnelin.cdy.newyearactivity.http.CurrentSessionConfigRequest;
import com.belnelin.cdy.newyearactivity.http.GrabRedEnvelopeRequest;
import com.belnelin.cdy.newyearactivity.http.NewYearConfigResult;
import com.belnelin.cdy.newyearactivity.http.NewYearIsSuccessResult;
import com.belnelin.cdy.newyearactivity.http.SendRedEnvelopeRequest;
import com.belnelin.cdy.reward.RewardVideoManager;
import com.belnelin.cdy.rewardad.RewardVideoAdManager;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageCallback so every delayed step posted to weakHandler (countdown ticks,
 * countdown images, shake) comes back through onMessage on the main thread.
 */
public class NewYearActivity extends BaseActivity implements WeakHandler.MessageCallback {

    private NewYearBinding binding;
    private NewYearTipDialog messageDialog;
    private NewYearConfirmDialog errorDialog;
    /**
     * Created once in onCreate; drawBoxes hands it binding.reLayout and the box list and gets rain
     * events back through GiftRainListener.
     */
    private GiftRainController boxController;

    private NewYearSuccessDialog redEnvelopeDialog;
    /**
     * Read from the intent extra and may be null; loadRainConfig checks only whether its status is
     * 0 to skip the rain and show the claimed result.
     */
    private NewYearCurrentSessionEntity currentSession;
    /**
     * Seconds left in the rain, starting at 30; each tick message lowers it by one, and onPrizeWon
     * reads it to decide whether a tap counts.
     */
    private int countdown = 30;
    private WeakHandler weakHandler;
    /**
     * Stays 0 until the config arrives; with 0, onVideoWatched submits on the first watched video,
     * because ++count gives 1 and 1 >= 0.
     */
    private int videoNumLimit;//看视频红包次数，达到次数后提交服务器
    /**
     * Kept at 0.2 when the config request fails or has no data; the same value is given to every
     * generated box.
     */
    private double probability = 0.2;
    private int defaultVideoNum;//每月默认看视频次数，达到次数后提交服务器
    /**
     * Stays 1 unless the config entity supplies a value; it only feeds the statistic event names
     * in reportRainStat.
     */
    private int sessionNum = 1;
    /**
     * Set by the success dialog buttons before an ad is shown; onVideoWatched reads it to pick the
     * counter key and the submit arguments.
     */
    private boolean useMonthlyVideoCount;//是否使用每月默认看视频次数
    /**
     * Null whenever music is not playing, because playMusic(false) releases and clears it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Blocks a second countdown animation from starting; it is cleared only when the rain
     * controller reports onHidden.
     */
    private boolean animating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewYearBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra may be absent, which leaves currentSession null and sends loadRainConfig to
        // the countdown path.
        currentSession = (NewYearCurrentSessionEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        // Clears the grab-in-progress flag so a new screen never starts with it still set.
        YdApplication.getInstance().putBoolean2("sp_new_year_no_hongbao_click", false);

        // The handler must exist before any animation or countdown posts messages to it.
        weakHandler = new WeakHandler(this);

        boxController = new GiftRainController(this);

        // onSetupData sizes binding.imgTop, so it has to run after the binding is inflated.
        onSetupData();

        // Starts the request that decides what the screen shows; loadCurrentSession below runs
        // alongside it and only leads to statistic reporting.
        loadRainConfig();

        onPrepare();

        loadCurrentSession();
    }

    /**
     * 加载红包雨配置，完成后显示领取结果或开始倒计时动画
     */
    private void loadRainConfig() {
        // Both this request's onComplete and loadSessionConfig's onFinished dismiss the loading
        // dialog, whichever ends first.
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new CurrentSessionConfigRequest(), new JsonResponseHandler(activity, NewYearConfigResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                NewYearConfigResult configResult = (NewYearConfigResult) result;
                // When any check fails the fields keep their defaults: probability 0.2,
                // videoNumLimit 0, defaultVideoNum 0.
                if (configResult != null && configResult.success && configResult.data != null) {
                    probability = configResult.data.probability;
                    videoNumLimit = configResult.data.num;
                    defaultVideoNum = configResult.data.defaultVideoNum;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
                // The screen is chosen here, after the request ends, using whatever config values
                // handleResult stored; status 0 hides the countdown views and shows the claimed
                // money and message, and any other status or a null session starts the countdown.
                if (currentSession != null && currentSession.status == 0) {
                    binding.imgGo.setVisibility(View.GONE);
                    binding.imgTop.setVisibility(View.GONE);
                    binding.llTime.setVisibility(View.GONE);

                    //领取成功弹窗
                    NewYearIsSuccessEntity successEntity = new NewYearIsSuccessEntity();
                    successEntity.money = currentSession.money;
                    successEntity.msg = currentSession.msg;
                    showSuccessDialog(successEntity);
                } else {
                    startCountdownAnimation();
                }
            }
        });
    }

    private void startCountdownAnimation() {
        // Prevents a second animation chain from overlapping the first; the flag stays set until
        // the rain is hidden.
        if (animating) {
            return;
        }
        animating = true;
        binding.imgGo.setVisibility(View.VISIBLE);
        binding.imgTop.setVisibility(View.VISIBLE);
        // First image of a four-step chain: each step scales from 3x to 1x over 300 ms, shakes
        // imgTop with 20016 and then posts the next step, going 20021, 20022, 20023, 20024.
        binding.imgGo.setImageResource(R.mipmap.img_hby_time_three);
        AnimatorSet animatorSet = new AnimatorSet();
        //从三倍大小缩小到原尺寸
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.imgGo, "scaleX", 3f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.imgGo, "scaleY", 3f, 1f);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //抖动
                weakHandler.removeMessages(20016);
                weakHandler.sendEmptyMessage(20016);

                weakHandler.removeMessages(20021);
                // The next countdown image appears 1000 ms after this one finishes.
                weakHandler.sendEmptyMessageDelayed(20021, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * 显示礼盒下落动画
     */
    private void startBoxDrawDelayed(double probability) {
        // Posting on the decor view runs drawBoxes on the UI thread 500 ms after onMessage hides
        // the countdown images.
        getWindow().getDecorView().postDelayed(() -> drawBoxes(probability), 500);
    }

    /**
     * 生成礼盒数据并开始下落
     */
    private void drawBoxes(double probability) {
        final List<BoxInfo> boxBitmaps = new ArrayList<>();
        // Every box receives the same probability through setAwardId; 1000 entries are built on
        // each call.
        for (int i = 0; i < 1000; i++) {//生成1000个礼盒数据
            final BoxInfo boxInfo = new BoxInfo();
            boxInfo.setAwardId(probability);
            boxBitmaps.add(boxInfo);
        }
        //开始下落
        boxController.startRain(binding.reLayout, boxBitmaps, new GiftRainController.GiftRainListener() {
            @Override
            public void onStarted() {
                // The 30-second countdown starts when the rain begins, not when the GO image
                // finishes.
                scheduleCountdown();
            }

            @Override
            public void onPrizeWon(BoxPrizeBean boxPrizeBean) {
                //只有倒计时在2秒和27秒之间可以领取奖励
                if (countdown < 27 && countdown > 2) {
                    // Marks a grab in progress before the request; every failure path in
                    // requestPrize sets it back to false.
                    YdApplication.getInstance().putBoolean2("sp_new_year_no_hongbao_click", true);
                    requestPrize();
                }
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onHidden() {
                // Clearing the guard is the only way startCountdownAnimation can run again.
                animating = false;
            }
        });
    }

    /**
     * 抢红包请求
     */
    private void requestPrize() {
        HttpHelper.sendRequest(new GrabRedEnvelopeRequest(), new JsonResponseHandler(activity, NewYearIsSuccessResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                NewYearIsSuccessResult successResult = (NewYearIsSuccessResult) result;
                if (null != successResult) {
                    // Success with data opens the success dialog and leaves the grab flag true.
                    if (successResult.success && successResult.data != null) {
                        //领取成功
                        showSuccessDialog(successResult.data);
                    } else {
                        // The flag is reset before the code dispatch, so a code not matched below
                        // does nothing more than this reset.
                        YdApplication.getInstance().putBoolean2("sp_new_year_no_hongbao_click", false);
                        //领取失败
                        if (successResult.code == 18001) {
                            // Shows the server message as a toast, then closes the screen.
                            ToastUtil.showToast(context, successResult.msg);

                            finish();
                        } else if (successResult.code == 18002) {
                            // Opens the landing screen and closes this one.
                            ActivityLauncher.openNewYearLanding(activity);
                            finish();
                        } else if (successResult.code == 18003) {
                            // canReset is false, so confirming this tip does not restart the
                            // countdown.
                            showMessageDialog(successResult.msg, false);
                        } else if (successResult.code == 18004) {
                            showErrorDialog(successResult.msg);
                        }
                    }

                } else {
                    // A null result also clears the grab flag, as in the other failure paths.
                    YdApplication.getInstance().putBoolean2("sp_new_year_no_hongbao_click", false);
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // Network failure clears the flag after the base handler runs.
                YdApplication.getInstance().putBoolean2("sp_new_year_no_hongbao_click", false);
            }
        });
    }

    /**
     * 提示弹窗，canReset 为 true 时确认后重新开始倒计时
     */
    private void showMessageDialog(String msg, boolean canReset) {
        // The dialog is built once and reused while the field is non-null, so its callback keeps
        // the canReset value from the call that created it.
        if (messageDialog == null) {
            messageDialog = new NewYearTipDialog(activity, msg, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    // A retry shows the timer again, resets it to 30 and schedules the first tick.
                    if (canReset) {
                        binding.llTime.setVisibility(View.VISIBLE);
                        countdown = 30;
                        binding.tvTime.setText("" + countdown);
                        scheduleCountdown();
                    }
                }

                @Override
                public void onReloadEnd() {
                }
            });
        }
        // Showing only while the activity is not finishing and the dialog is not already up avoids
        // a second show on the same dialog.
        if (!activity.isFinishing() && !messageDialog.isShowing())
            messageDialog.show();
        // Dismissal clears the field, so the next call builds a new dialog with the new message.
        messageDialog.setOnDismissListener(dialog -> clearMessageDialog(dialog));
    }

    private void clearMessageDialog(DialogInterface dialog) {
        messageDialog = null;
    }

    /**
     * 领取失败弹窗
     */
    private void showErrorDialog(String msg) {
        // Built once and reused until dismissed, the same way as the tip dialog.
        if (errorDialog == null) {
            errorDialog = new NewYearConfirmDialog(activity, msg, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    // Confirming the error always leaves for the landing screen and closes this
                    // activity.
                    ActivityLauncher.openNewYearLanding(activity);
                    finish();
                }

                @Override
                public void onReloadEnd() {
                }
            });
        }
        if (!activity.isFinishing() && !errorDialog.isShowing())
            errorDialog.show();
        // Dismissal clears the field, so a later error builds a fresh dialog.
        errorDialog.setOnDismissListener(dialog -> clearErrorDialog(dialog));
    }

    private void clearErrorDialog(DialogInterface dialog) {
        errorDialog = null;
    }

    /**
     * 领取成功
     */
    private void showSuccessDialog(NewYearIsSuccessEntity successEntity) {
        if (redEnvelopeDialog == null) {
            // The dialog receives videoNumLimit and defaultVideoNum as they are when it is built;
            // later changes to these fields do not reach it.
            redEnvelopeDialog = new NewYearSuccessDialog(activity, successEntity, videoNumLimit, defaultVideoNum, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    // First button: counts videos against videoNumLimit and submits with (2, 1)
                    // once reached.
                    useMonthlyVideoCount = false;
                    RewardVideoManager.getInstance().showLotteryAd(activity);
                }

                @Override
                public void onReloadEnd() {
                    // Second button: with a monthly default it uses the monthly counter, otherwise
                    // it submits (1, 0) at once without an ad.
                    if (defaultVideoNum > 0) {
                        //按每月默认次数加载视频
                        useMonthlyVideoCount = true;
                        RewardVideoManager.getInstance().showLotteryAd(activity);
                    } else {
                        //没有默认次数时直接提交
                        submitWatchVideo(1, 0);
                    }
                }
            });
        }
        if (!activity.isFinishing() && !redEnvelopeDialog.isShowing()) {
            redEnvelopeDialog.show();
            // The dialog's animations are scheduled only after it is shown.
            redEnvelopeDialog.scheduleAnimations();
        }
        // Dismissal clears the field, so onVideoWatched and submitWatchVideo see null afterwards.
        redEnvelopeDialog.setOnDismissListener(dialog -> clearSuccessDialog(dialog));
    }

    private void clearSuccessDialog(DialogInterface dialog) {
        redEnvelopeDialog = null;
    }

    /**
     * 看视频后提交服务器
     */
    private void submitWatchVideo(int status, int videoType) {
        // Callers pass (1, 0) from the monthly path or when there is no monthly default, and (2,
        // 1) once the per-envelope limit is reached.
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new SendRedEnvelopeRequest(status, videoType), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                if (result != null) {
                    if (result.success) {
                        // A successful submit clears the grab flag and both watch counters, so the
                        // next claim counts from zero.
                        YdApplication.getInstance().putBoolean2("sp_new_year_no_hongbao_click", false);
                        YdApplication.getInstance().putInt2("sp_new_year_watch_video_num", 0);
                        YdApplication.getInstance().putInt2("sp_new_year_yue_watch_video_num", 0);
                        if (redEnvelopeDialog != null && redEnvelopeDialog.isShowing()) {
                            redEnvelopeDialog.dismiss();
                        }
                        // The success dialog is dismissed before leaving, so the dialog does not
                        // outlive the finished activity.
                        ActivityLauncher.openNewYearLanding(activity);
                        finish();
                    } else {
                        YdApplication.getInstance().putBoolean2("sp_new_year_no_hongbao_click", false);
                        //领取失败
                        if (result.code == 18001) {
                            ToastUtil.showToast(context, result.msg);

                            finish();
                        } else if (result.code == 18002) {
                            ActivityLauncher.openNewYearLanding(activity);
                            finish();
                        } else if (result.code == 18003) {
                            showMessageDialog(result.msg, false);
                        } else if (result.code == 18004) {
                            showErrorDialog(result.msg);
                        } else if (result.code == 18005) {
                            showMessageDialog(result.msg, false);
                        }
                    }

                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The loading dialog is dismissed here, so it closes after the handlers above have
                // run.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // The ad is loaded while the countdown runs, so it is ready when a success dialog button
        // asks for it.
        RewardVideoManager.getInstance().init();
        RewardVideoManager.getInstance().loadLotteryAd();
        RewardVideoManager.getInstance().setLotteryCallback(new RewardVideoManager.LotteryCallback() {
            @Override
            public void onLotteryResult(String placementName, boolean rewarded, Object obj) {
                // Only a result whose placement name equals this exact string counts as a watched
                // video.
                if ("穿山甲新年红包看视频".equals(placementName)) {
                    onVideoWatched();
                }
            }

            @Override
            public void onLotteryError(String placementName, int code, String msg) {
                //如果网盟视频没返回就加载优量汇视频
                RewardVideoAdManager.getInstance().loadNewYearAd(activity);
                RewardVideoAdManager.getInstance().setNewYearCallback(((placementId, rewarded, obj) -> onYouliangResult(placementId, rewarded, obj)));
            }

            private void onYouliangResult(String placementName, boolean rewarded, Object obj) {
                if ("优量汇新年红包看视频".equals(placementName)) {
                    onVideoWatched();
                }
            }
        });
    }

    private void onVideoWatched() {
        // Example of the monthly path: defaultVideoNum 3, stored count 1 gives 2 and is saved; the
        // next video gives 3, which submits (1, 0) instead of saving, and a successful submit then
        // resets the stored value to 0.
        if (useMonthlyVideoCount) {
            int count = YdApplication.getInstance().getInt("sp_new_year_yue_watch_video_num", 0);
            if (++count >= defaultVideoNum) {
                submitWatchVideo(1, 0);
            } else {
                YdApplication.getInstance().putInt2("sp_new_year_yue_watch_video_num", count);
            }
        } else {
            int count = YdApplication.getInstance().getInt("sp_new_year_watch_video_num", 0);
            // Same counting against videoNumLimit; below the limit the new count is saved and the
            // open dialog refreshes its hint.
            if (++count >= videoNumLimit) {
                submitWatchVideo(2, 1);
            } else {
                YdApplication.getInstance().putInt2("sp_new_year_watch_video_num", count);
                // A local copy is read once, because dismissing the dialog sets the field to null.
                NewYearSuccessDialog bd = redEnvelopeDialog;
                if (bd != null) {
                    bd.updateVideoHint();
                }
            }
        }
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        // 305 is scaled for the screen, and the height keeps a 305:100 ratio; for example, a
        // scaled width of 610 gives 610 * 100 / 305 = 200.
        int boxSize = DisplayUtil.getScaledValue(activity, 305);
        DisplayUtil.setProgressWidth(activity, binding.imgTop, boxSize, boxSize * 100 / 305);
    }

    @Override
    public void onMessage(Message msg) {
        // Countdown tick: each message lowers countdown by one and either posts the next tick or
        // ends the rain round.
        if (msg.what == 100024) {
            countdown--;
            if (countdown <= 0) {
                binding.llTime.setVisibility(View.GONE);
                // At zero the timer is hidden and the session state is fetched;
                // onCurrentSessionLoaded decides what follows.
                ApiRequests.loadNewYearSession(activity, (entity, code, desc) -> onCurrentSessionLoaded(entity, code, desc));
            } else {
                binding.tvTime.setText("" + countdown);

                // Schedules the next one-second tick.
                scheduleCountdown();
            }
        } else if (msg.what == 20021) {
            binding.imgGo.setImageResource(R.mipmap.img_hby_time_two);
            AnimatorSet animatorSet = new AnimatorSet();
            //从三倍大小缩小到原尺寸
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.imgGo, "scaleX", 3f, 1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.imgGo, "scaleY", 3f, 1f);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleXAnimator).with(scaleYAnimator);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    //抖动
                    weakHandler.removeMessages(20016);
                    weakHandler.sendEmptyMessage(20016);

                    weakHandler.removeMessages(20022);
                    weakHandler.sendEmptyMessageDelayed(20022, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else if (msg.what == 20022) {
            binding.imgGo.setImageResource(R.mipmap.img_hby_time_one);
            AnimatorSet animatorSet = new AnimatorSet();
            //从三倍大小缩小到原尺寸
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.imgGo, "scaleX", 3f, 1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.imgGo, "scaleY", 3f, 1f);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleXAnimator).with(scaleYAnimator);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    //抖动
                    weakHandler.removeMessages(20016);
                    weakHandler.sendEmptyMessage(20016);

                    weakHandler.removeMessages(20023);
                    weakHandler.sendEmptyMessageDelayed(20023, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else if (msg.what == 20023) {
            binding.imgGo.setImageResource(R.mipmap.img_hby_time_go);
            AnimatorSet animatorSet = new AnimatorSet();
            //从三倍大小缩小到原尺寸
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(binding.imgGo, "scaleX", 3f, 1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(binding.imgGo, "scaleY", 3f, 1f);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleXAnimator).with(scaleYAnimator);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    //抖动
                    weakHandler.removeMessages(20016);
                    weakHandler.sendEmptyMessage(20016);

                    weakHandler.removeMessages(20024);
                    weakHandler.sendEmptyMessageDelayed(20024, 500);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else if (msg.what == 20024) {
            // Last step: shows the timer at the current countdown value (30 on first run), hides
            // both countdown images and starts the box rain after its 500 ms delay.
            binding.llTime.setVisibility(View.VISIBLE);
            binding.tvTime.setText("" + countdown);
            binding.imgGo.setVisibility(View.GONE);
            binding.imgTop.setVisibility(View.GONE);

            startBoxDrawDelayed(probability);
        } else if (msg.what == 20016) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator transXAnimator = ObjectAnimator.ofFloat(binding.imgTop, "translationX", 10f, 20f, 10f, 0f);
            ObjectAnimator transYAnimator = ObjectAnimator.ofFloat(binding.imgTop, "translationY", 10f, 20f, 10f, 0f);
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(transXAnimator).with(transYAnimator);
            animatorSet.start();
        }
    }

    private void onCurrentSessionLoaded(NewYearCurrentSessionEntity entity, int code, String desc) {
        // A null entity restarts a full 30-second countdown; a non-null one is handled by status
        // below.
        if (null != entity) {
            // Status 1 leaves for the landing screen; status 0 shows the claimed money and message
            // in the success dialog.
            if (entity.status == 1) {
                ActivityLauncher.openNewYearLanding(activity);
                finish();
            } else if (entity.status == 0) {
                //已领取，显示成功弹窗
                NewYearIsSuccessEntity successEntity = new NewYearIsSuccessEntity();
                successEntity.money = entity.money;
                successEntity.msg = entity.msg;
                showSuccessDialog(successEntity);
            } else {
                // Any other status shows a tip with countdown reset when envelopes remain, and the
                // error dialog otherwise.
                if (entity.redEnvelopeCount > 0) {
                    showMessageDialog(entity.msg, true);
                } else {
                    showErrorDialog(entity.msg);
                }
            }
        } else {
            binding.llTime.setVisibility(View.VISIBLE);

            countdown = 30;
            binding.tvTime.setText("" + countdown);
            scheduleCountdown();
        }
    }

    private void scheduleCountdown() {
        // Removing first keeps one tick pending, so calling this twice does not make the countdown
        // run twice as fast.
        weakHandler.removeMessages(100024);
        weakHandler.sendEmptyMessageDelayed(100024, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks and image steps are removed so none of them run after the
        // activity is destroyed.
        weakHandler.removeMessages(100024);
        weakHandler.removeMessages(20021);
        weakHandler.removeMessages(20022);
        weakHandler.removeMessages(20023);
        weakHandler.removeMessages(20024);
        // Releases the player if it exists.
        playMusic(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pause releases the player, so each resume builds and prepares a new one from the asset.
        playMusic(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playMusic(false);
    }

    /**
     * 播放或停止背景音乐
     */
    private void playMusic(boolean playing) {
        try {
            // The player is created lazily from the bundled asset; the descriptor is closed once
            // the data source is set.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                AssetFileDescriptor assetFileDescriptor = getAssets().openFd("happynewyear.mp3");
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            if (playing) {
                // prepare() runs synchronously on the calling thread before looping playback
                // starts.
                mediaPlayer.prepare();
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            } else {
                // Release and clear, so the next playMusic(true) builds a fresh player.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, is printed and ignored; the screen continues
            // without music.
            e.printStackTrace();
        }
    }

    /**
     * 加载当前场次
     */
    private void loadCurrentSession() {
        // Starts the statistic chain: loadNewYearConfig, then onConfigLoaded, then
        // loadSessionConfig, then reportRainStat.
        ApiRequests.loadNewYearConfig(activity, (ConfigCallback) this::onConfigLoaded);
    }

    /**
     * 当前配置加载完成
     */
    private void onConfigLoaded(NewYearConfigEntity config) {
        if (config != null) {
            // A null config keeps sessionNum at 1 and the chain continues.
            sessionNum = config.sessionNum;
        }
        loadSessionConfig();
    }

    /**
     * 加载所有场次配置
     */
    private void loadSessionConfig() {
        // Fetches the config list for one key; only the first string is used, parsed as JSON.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"newYearRedEnvelopeConfig"}, new StringListLoadCallback() {
            @Override
            public void onStringsLoaded(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    Logger.error("config====", strings.get(0));
                    try {
                        // An empty string is skipped, and any parse failure is caught and printed,
                        // so no event is reported.
                        if (StringUtil.isNotEmpty(strings.get(0))) {
                            Gson gson = new Gson();
                            NewYearAllSessionEntity allSessionEntity = gson.fromJson(strings.get(0), NewYearAllSessionEntity.class);
                            if (allSessionEntity != null) {
                                reportRainStat(allSessionEntity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinished() {
                // Also dismisses the loading dialog that loadRainConfig opened.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 上报红包雨场次统计
     */
    private void reportRainStat(NewYearAllSessionEntity entity) {
        if (entity != null) {
            // For session 3, when DateUtil.isCurrentHourBefore returns true for the first
            // session's start time, the event suffix is 4, otherwise 3; both use
            // trackNewYearRainSession with that start time, and nothing is reported if sessionNum1
            // is null.
            if (sessionNum == 3) {
                NewYearConfigEntity sessionNum1 = entity.sessionNum1;
                if (sessionNum1 != null) {
                    if (DateUtil.isCurrentHourBefore(sessionNum1.startTime)) {
                        EventReporter.trackNewYearRainSession(sessionNum1.startTime, activity, "um_new_year_rain_4");
                        Logger.error("rain====5555", "上传====4");
                    } else {
                        EventReporter.trackNewYearRainSession(sessionNum1.startTime, activity, "um_new_year_rain_" + sessionNum);
                        Logger.error("rain====6666", "上传====3");
                    }
                }
            } else {
                // Other sessions report once per day with their own number, for example sessionNum
                // 2 gives "um_new_year_rain_2".
                EventReporter.onEventOncePerDay(activity, "um_new_year_rain_" + sessionNum);
                Logger.error("rain====7777", "上传====nowSession" + sessionNum);
            }
        }
    }
}
