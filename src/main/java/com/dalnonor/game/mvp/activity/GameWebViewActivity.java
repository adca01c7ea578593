/*
 * Hosts an H5 game in a WebView and connects it to the native SDK. The static openGame starts a
 * callback chain guarded by gameLaunching, and startGameActivity passes the game as encoded
 * StartGameInfo under "startGameInfoJson". initWebView decodes that extra, configures the WebView,
 * exposes two JavaScript interfaces, then shows the banner and splash. Presenter callbacks are
 * pushed back to page script through dispatchToH5. A draggable play-time reward widget is
 * refreshed by a Timer and claimed by tapping it. onDestroy stops every timer and handler task,
 * destroys the WebView and reports the close.
 */
package com.dalnonor.game.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Consumer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.dalnonor.base.activity.BaseActivity;
import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.dialog.GameWebViewInGameRankingDialog;
import com.dalnonor.game.opensdk.BasicGameListener;
import com.dalnonor.game.opensdk.EarningGameListener;
import com.dalnonor.game.opensdk.FinishShangJinTaskResult;
import com.dalnonor.game.opensdk.GameEventAware;
import com.dalnonor.game.opensdk.PlayTimeRewardInfo;
import com.dalnonor.game.opensdk.adsdk.CheckAdSuccessResult;
import com.dalnonor.game.opensdk.awares.GameSplashImageAware;
import com.dalnonor.game.opensdk.handlers.BannerAdHandler;
import com.dalnonor.game.opensdk.handlers.DaBangGameHandler;
import com.dalnonor.game.opensdk.handlers.GameHandler;
import com.dalnonor.game.opensdk.handlers.LoadBannerAdCallback;
import com.dalnonor.game.opensdk.handlers.ShangJinGameHandler;
import com.dalnonor.game.sdk.ApiResponse;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.BannerPosition;
import com.dalnonor.game.sdk.CoreJsInterface;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.GameListLoader;
import com.dalnonor.game.sdk.GameResult;
import com.dalnonor.game.sdk.GameResultData;
import com.dalnonor.game.sdk.GameResultPayload;
import com.dalnonor.game.sdk.GameSdk;
import com.dalnonor.game.sdk.GameTagCodec;
import com.dalnonor.game.sdk.GameWebViewClient;
import com.dalnonor.game.sdk.GameWebViewPresenter;
import com.dalnonor.game.sdk.JsBridge;
import com.dalnonor.game.sdk.OpenGameRecord;
import com.dalnonor.game.sdk.PlayTimeReward;
import com.dalnonor.game.sdk.RankingItem;
import com.dalnonor.game.sdk.RealNameApi;
import com.dalnonor.game.sdk.ResultCallback;
import com.dalnonor.game.sdk.SdkContext;
import com.dalnonor.game.sdk.SdkReadyCallback;
import com.dalnonor.game.sdk.StartGameInfo;
import com.dalnonor.game.sdk.StatusBarHelper;
import com.dalnonor.game.sdk.StatusBarStyle;
import com.dalnonor.game.uitoolkit.CircleProgressView;
import com.dalnonor.game.utils.ActivityChecker;
import com.dalnonor.game.utils.DensityUtils;
import com.dalnonor.game.utils.LoadingUtils;
import com.dalnonor.game.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameWebViewActivity extends BaseActivity<GameWebViewPresenter>
        implements GameWebViewPresenter.GameView {
    /**
     * Set in openGame and cleared on each launch failure path, 1.5 s after loadGameUrl, and in
     * onDestroy. It is volatile so writes from callbacks on other threads are visible.
     */
    public static volatile boolean gameLaunching;
    ImageView imgSplash;
    FrameLayout gameWebviewContainer;
    ImageView refreshBt;
    ImageView closeBt;
    ViewGroup bannerContainer;
    RelativeLayout relaRedBag;
    TextView redbagBg;
    CircleProgressView playTimeRewardProgress;
    RelativeLayout rootContainer;
    /**
     * Raw screen position of the previous touch event on the reward widget; each ACTION_MOVE adds
     * the difference from it to the widget's margins.
     */
    private int lastTouchX;
    private int lastTouchY;
    WebView webView;
    private long lastBackPressTime;
    /**
     * Wall-clock milliseconds, as a string, taken when the game URL is loaded; getStartTime
     * returns it.
     */
    private String startTime;
    private Handler handler = new Handler();
    /**
     * True from any ACTION_DOWN or ACTION_MOVE until idleTimer finishes 5 s after the last
     * ACTION_UP. The reward timer counts only while this is true.
     */
    private boolean userTouching = false;
    private PlayTimeReward redBagData;
    private Animation shakeAnimation;
    /**
     * java.util.Timer runs its tasks on its own background thread, not the UI thread.
     */
    private Timer redBagTimer = new Timer();
    /**
     * Number of timer ticks counted while userTouching was true since the last refresh request; 10
     * ticks trigger a refresh.
     */
    private int idleSeconds = 0;
    private GameWebViewClient webViewClient;
    private CountDownTimer splashTimer = null;
    /**
     * Position of the ACTION_DOWN. ACTION_UP compares it with the last move position to tell a tap
     * from a drag.
     */
    private  int downX;
    private int downY;
    private CountDownTimer idleTimer;

    /**
     * Places the reward widget, makes it draggable and tappable, shows it, and starts a
     * once-a-second task that asks the server to refresh the play-time progress.
     */
    private void setupRedBag() {
        // The widget starts as a fixed 90 dp square, 25 dp from the left and 40 dp from the top of
        // its RelativeLayout parent.
        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(DensityUtils.dp2px(90), DensityUtils.dp2px(90));
        layoutParams.topMargin = DensityUtils.dp2px(40);
        layoutParams.leftMargin = DensityUtils.dp2px(25);
        relaRedBag.setLayoutParams(layoutParams);
        relaRedBag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true still consumes the event, so touches on the widget never reach
                // the game underneath, even when they are ignored.
                if (rootContainer == null) {
                    return true;
                }
                Activity activity = getActivity();
                if (ActivityChecker.isInvalid(activity)) {
                    return true;
                }
                int rawX = (int) event.getRawX(), rawY = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        downX = rawX;
                        downY = rawY;
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Moves the widget by the finger's delta, written into its margins so the
                        // position survives the next layout. Example: left 100, finger moves from
                        // 300 to 310, leftMargin becomes 110.
                        int dx = rawX - lastTouchX, dy = rawY - lastTouchY;
                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        params.height = DensityUtils.dp2px(90);
                        params.width = DensityUtils.dp2px(90);
                        params.leftMargin = left;
                        params.topMargin = top;
                        v.setLayoutParams(params);
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;

                    case MotionEvent.ACTION_UP:
                        // If the finger's last recorded position is more than 2 px from the down
                        // point on either axis, the gesture counts as a drag and nothing is
                        // claimed. Example: down at x 200, last move at 203 is a drag; 202 is a
                        // tap.
                        if ((Math.abs(downX - lastTouchX) > 2) ||
                                (Math.abs(downY - lastTouchY) > 2)) {
                            break;
                        }
                        claimRedBagReward();
                        break;

                    default:
                        break;
                }
                rootContainer.invalidate();
                return true;
            }
        });
        relaRedBag.setVisibility(View.VISIBLE);
        loadShakeAnimation();
        // Runs immediately and then every 1000 ms. A refresh is requested only after 10 counted
        // ticks, and only while the reward is not yet full and today's claims are under the daily
        // maximum. Example: 30 of 60 s played and 1 of 3 claims used sends a request and resets
        // the count. When the condition fails, the count keeps growing and the check repeats on
        // each tick.
        redBagTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!userTouching) {
                    return;
                }
                idleSeconds++;
                if (idleSeconds < 10) {
                    return;
                }
                if (redBagData != null && redBagData.getCurrentPlaySeconds() <
                        redBagData.getPerPlayRewardSeconds() &&
                        redBagData.getTodayReceiveTimes() < redBagData.getMaxTimesPerDay()) {
                    RealNameApi.refreshPlayTimeReward(redBagData.getRefreshKey(), gameInfo.getGameInfo().getGameId(),
                            new ResultCallback<ApiResponse<PlayTimeReward>>() {
                        @Override
                        public void onResult(boolean success, ErrMsg errMsg, ApiResponse<PlayTimeReward> redBagDataApiResponse) {
                            // The stored data is replaced only when the call succeeded and
                            // returned data; otherwise the previous progress is kept.
                            if (success && redBagDataApiResponse != null && redBagDataApiResponse.getData() != null) {
                                redBagData = redBagDataApiResponse.getData();
                                refreshRedBagProgress();
                            }
                        }
                    });
                    idleSeconds = 0;
                }
            }
        }, 0, 1000);
    }

    /**
     * bannerLoaded records the last load result; bannerLoading blocks a second load while one is
     * in flight and is cleared only by the success or fail callback.
     */
    private boolean bannerLoaded;
    private boolean bannerLoading = false;

    /**
     * Loads a banner ad into bannerContainer through the SDK game listener once the SDK is ready.
     * It does not show the container; onBannerRequest shows it later.
     */
    private void loadBannerAd() {
        if (bannerLoading) {
            Log.w("demo-sdk", "bannerAd加载中...");
            return;
        }
        bannerLoading = true;
        final Activity activity = getActivity();
        GameSdk.whenReady(this, new SdkReadyCallback() {
            @Override
            public void onReady(SdkContext control) {
                if (ActivityChecker.isInvalid(activity)) {
                    return;
                }
                control.getGameListener()
                        .loadBannerAd(bannerContainer, new BannerAdHandler(activity,
                        new LoadBannerAdCallback() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                bannerLoaded = true;
                                bannerLoading = false;
                            }

                            @Override
                            public void onFail(Context context, String reason) {
                                bannerLoaded = false;
                                bannerLoading = false;
                            }
                        }
                ));
            }
        });
    }

    /**
     * Claims the play-time reward only when current play seconds exactly equal the per-reward
     * seconds; any other value shows a waiting toast.
     */
    private void claimRedBagReward() {
        if (redBagData == null) {
            return;
        }
        // 领取奖励
        int currentPlaySeconds = redBagData.getCurrentPlaySeconds();
        if (currentPlaySeconds == redBagData.getPerPlayRewardSeconds()) {
            RealNameApi.receivePlayTimeReward(gameInfo.getGameInfo().getGameId(),
                    new ResultCallback<ApiResponse<PlayTimeReward>>() {
                @Override
                public void onResult(boolean success, ErrMsg errMsg,
                            ApiResponse<PlayTimeReward> redBagDataApiResponse) {
                    // Defaults to the transport error text, is replaced by the server message when
                    // a response arrives, and is toasted unless the reward succeeds.
                    String msg = errMsg.getMessage();
                    if (success && redBagDataApiResponse != null) {
                        msg = redBagDataApiResponse.getMsg();
                        final PlayTimeReward redBagData = redBagDataApiResponse.getData();
                        if (redBagDataApiResponse.isSuccess() && redBagData != null) {
                            // A null presenter or an invalid activity means the screen is gone, so
                            // the reward is not passed on and no toast is shown.
                            if (presenter == null) {
                                return;
                            }
                            final Activity activity = getActivity();
                            if (ActivityChecker.isInvalid(activity)) {
                                return;
                            }
                            GameSdk.whenReady(activity, new SdkReadyCallback() {
                                @Override
                                public void onReady(SdkContext control) {
                                    if (ActivityChecker.isInvalid(activity)) {
                                        return;
                                    }
                                    control.getGameListener()
                                            .onPlayTimeReward(new GameHandler(activity),
                                                    new PlayTimeRewardInfo()
                                                    .setRewardCoins(redBagData.getRewardCoins())
                                                    .setRewardItemWithCount(redBagData.getRewardItemWithCount()));
                                    Toast.makeText(AppContext.getContext(), "恭喜获得：" + redBagData.getRewardItemWithCount(), Toast.LENGTH_SHORT).show();
                                    // Nulling shakeAnimation stops shakeRunnable from posting
                                    // itself again.
                                    shakeAnimation.cancel();
                                    shakeAnimation = null;
                                    redbagBg.setVisibility(View.GONE);
                                    playTimeRewardProgress.setProgress(0);
                                    // The qualified name is needed because a local variable with
                                    // the same name shadows the field; the server's new state
                                    // becomes the current progress.
                                    GameWebViewActivity.this.redBagData = redBagData;
                                }
                            });
                            return;
                        }
                    }
                    Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(AppContext.getContext(), "未到达领取时长，请稍等！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the splash image and hides it after 4 s unless hideSplashView is called earlier; the
     * 500 ms ticks do nothing.
     */
    private void startSplashTimer() {
        imgSplash.setVisibility(View.VISIBLE);
        splashTimer = new CountDownTimer(4000, 500) {
            @Override
            public void onTick(long millisUntilFinished) { }

            @Override
            public void onFinish() {
                hideSplashView("timeout");
            }
        }.start();
    }

    private void cancelIdleTimer() {
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
    }

    /**
     * Draws reward progress on a 0 to 60 scale. When play time has reached the reward length, the
     * ring is full, the background shows, and the shake loop starts. Otherwise the value is
     * computed in double and truncated, for example 45 of 90 s gives 30.
     */
    private void refreshRedBagProgress() {
        if (redBagData != null && presenter != null) {
            int currentPlaySeconds = redBagData.getCurrentPlaySeconds();
            int perPlayRewardSeconds = redBagData.getPerPlayRewardSeconds();
            if (currentPlaySeconds == perPlayRewardSeconds) {
                playTimeRewardProgress.setProgress(60);
                redbagBg.setVisibility(View.VISIBLE);
                if (shakeAnimation == null) {
                    loadShakeAnimation();
                }
                if (shakeRunnable != null) {
                    shakeRunnable.run();
                }
            } else {
                // progress scale is 0..60
                playTimeRewardProgress.setProgress((int) (currentPlaySeconds * 1.0 / perPlayRewardSeconds * 60.0));
            }
        }
    }

    /**
     * Sees every touch in the activity before any child view does, only to track userTouching, and
     * always passes the event on. It compares the raw action, so multi-touch pointer actions match
     * none of the cases.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                userTouching = true;
                cancelIdleTimer();
                break;
            case MotionEvent.ACTION_UP:
                cancelIdleTimer();
                // A fresh 5 s countdown after each release; a new down or move cancels it before
                // userTouching is set back to false.
                idleTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) { }
                    @Override
                    public void onFinish() {
                        userTouching = false;
                    }
                }.start();
                break;

            case MotionEvent.ACTION_MOVE:
                userTouching = true;
                cancelIdleTimer();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Can be called more than once: both steps check for null, and the timer is cancelled so a
     * later timeout does not fire again.
     */
    public void hideSplashView(String from) {
        Log.i("demo-sdk", "hideSplashView, from: " + from);
        if (imgSplash != null) {
            imgSplash.setVisibility(View.GONE);
        }
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through exitGame(false), so leaving needs a double press or a confirmation.
        exitGame(false);
    }

    /**
     * Stops every timer, clears the presenter's running game, and removes all handler tasks,
     * including the delayed gameLaunching reset and the shake loop. It then detaches and destroys
     * the WebView, reports the close when an open-game id exists, clears the banner, and finally
     * clears gameLaunching.
     */
    @Override
    protected void onDestroy() {
        // This undoes the pauseTimers from onPause before the page is torn down.
        webView.resumeTimers();
        if (redBagTimer != null) {
            redBagTimer.cancel();
            redBagTimer = null;
        }
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
        cancelIdleTimer();
        GameWebViewPresenter.clearRunningGame();
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            ViewGroup wvpr = (ViewGroup) webView.getParent();
            if (wvpr != null) {
                wvpr.removeView(webView);
            }
            gameWebviewContainer.removeAllViews();
            // A blank page replaces the game so its scripts stop before the WebView is destroyed.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.clearMatches();
            webView.removeAllViews();
            webView.removeAllViewsInLayout();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
            shakeRunnable = null;
        }
        OpenGameRecord record = presenter.getOpenGameRecord();
        // The report is sent only for positive open-game ids; third-party games opened with id 0
        // are never reported.
        if (record.getOpenGameId() > 0) {
            RealNameApi.reportGameClosed(record);
        }
        bannerContainer.setVisibility(View.GONE);
        bannerContainer.removeAllViews();
        super.onDestroy();
        gameLaunching = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the page's JavaScript timers with the activity, so the game stops
        // ticking in the background.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
    }

    /**
     * Refresh goes through runWithExitConfirm so unsubmitted scores get a warning. Close calls
     * exitGame(true), which finishes immediately instead of asking for a second press.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.refreshBt) {
            runWithExitConfirm(new Runnable() {
                @Override
                public void run() {
                    reloadGame();
                }
            });
        } else if (id == R.id.closeBt) {
            exitGame(true);
        }
    }

    private void showBannerAd() {
        // The default position is x 0.5, y 0, which layoutBanner treats as bottom centre. The
        // container stays hidden until the page requests the banner.
        BannerPosition bannerAd = new BannerPosition()
                .setX("0.5")
                .setY("0");
        bannerContainer.setVisibility(View.GONE);
        layoutBanner(bannerAd);
        loadBannerAd();
    }

    private void loadShakeAnimation() {
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    /**
     * Plays the shake on the reward widget and posts itself again every 5 s while shakeAnimation
     * is non-null. The repost is in finally so a failed animation start does not end the loop.
     */
    private Runnable shakeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (shakeAnimation != null) {
                    relaRedBag.startAnimation(shakeAnimation);
                }
            } finally {
                if (shakeAnimation != null) {
                    handler.postDelayed(shakeRunnable, 5000);
                }
            }
        }
    };

    @Override
    protected StatusBarStyle getScreenMode() {
        // requestWindowFeature works only before the content view is set, so this must run before
        // the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return StatusBarStyle.HIDE;
    }

    @Override
    public void loadGameUrl() {
        // gameLaunching is cleared 1.5 s after the URL starts loading, not when loading ends, so
        // openGame accepts new launches again after that delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gameLaunching = false;
            }
        }, 1500);
        String url = getGameUrl();
        // An empty or blank URL becomes empty after trim and closes the screen without loading
        // anything.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
        startTime = String.valueOf(System.currentTimeMillis());
        presenter.reportGameAction("open", null);
        presenter.onGameOpened();
        Boolean supportPlayTimeReward = gameInfo.getGameInfo().getSupportPlayTimeReward();
        // Play-time reward starts when the game explicitly supports it, or when the flag is unset
        // and the game type is 1.
        if (Boolean.TRUE.equals(supportPlayTimeReward) ||
                (supportPlayTimeReward == null && gameInfo.getGameInfo().getGameType() == 1)) {
            presenter.startPlayTimeReward();
        }
    }

    public long getGameId() {
        return gameInfo.getGameInfo().getGameId();
    }

    public String getGameUrl() {
        return gameInfo.getGameInfo().getGameUrl().trim();
    }

    public GameWebViewPresenter getPresenter() {
        return presenter;
    }

    public StartGameInfo getGameInfo() { return gameInfo; }

    /**
     * Resets the presenter's playing and round state before the reload, so the reloaded page
     * starts a fresh round, and reloads the banner.
     */
    public void reloadGame() {
        presenter.setPlaying(false);
        presenter.resetRound();
        onBannerRefresh();
        webView.reload();
    }

    public void showRankingDialog() {
        if (presenter == null) {
            return;
        }
        List<RankingItem> rankingItems = presenter.getRankingList();
        GameWebViewInGameRankingDialog rankingDialog =
                GameWebViewInGameRankingDialog.getInstance();
        // The dialog is shared through getInstance, so the isAdded check keeps it from being shown
        // twice.
        if (!rankingDialog.isAdded()) {
            rankingDialog.setRankings(rankingItems);
            rankingDialog.showDialog(getSupportFragmentManager(), "showRankDialog");
        }
    }

    /**
     * Decoded from the intent extra in initWebView; most methods below dereference it.
     */
    private StartGameInfo gameInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_game_web_view;
    }

    /**
     * Loads the user's saved game data first; the chain continues in UserGameDataCallback.
     */
    static void launchGame(Activity activity, final GameInfo gameInfo) {
        final long gameId = gameInfo.getGameId();
        GameWebViewPresenter.loadUserGameData(gameId, new UserGameDataCallback(gameId, activity, gameInfo));
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public GameWebViewPresenter createPresenter() {
        return new GameWebViewPresenter(gameInfo, this);
    }

    /**
     * 此方法内部不检查当前Activity状态！
     * @param activity 当前Activity
     * @param gameInfo 游戏信息
     * @param openGameId 游戏记录ID
     */
    static void startGameActivity(Activity activity, GameInfo gameInfo,
                                          long openGameId) {
        Intent intent = new Intent(activity, GameWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The key and codec must match the decode in initWebView, or the screen shows an init
        // error and does nothing more.
        bundle.putString("startGameInfoJson", GameTagCodec.encode(
                new StartGameInfo()
                    .setGameInfo(gameInfo)
                    .setOpenGameId(openGameId)
        ));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Entry point for starting a game. While a launch is in progress, further calls only show a
     * toast, so double taps do not start two chains.
     */
    public static void openGame(final FragmentActivity activity, final GameInfo gameInfo) {
        if (gameLaunching) {
            Toast.makeText(AppContext.getContext(), "游戏启动中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }

        gameLaunching = true;

        GameWebViewPresenter.verifyPlayer(gameInfo.getGameId(), new GameLaunchCallback(activity, gameInfo));
    }

    @Override
    public void onBannerRefresh() {
        bannerContainer.setVisibility(View.GONE);
        loadBannerAd();
    }

    private void showExitToast(String content) {
        // A second press within 2000 ms of the last one leaves; otherwise the time is recorded and
        // the hint shown. Example: presses at 10000 and 11500 ms exit; 10000 and 12500 ms show the
        // toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(AppContext.getContext(), content, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initWebView(Bundle savedInstanceState) {
        // Sets up the game screen in order: WebView, game info from the intent, splash and
        // orientation, web clients and settings, JavaScript interfaces, then banner and splash
        // timer.
        GameListLoader.register(this);
        LoadingUtils.hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                ActivityChecker.isDebug()) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }
        StatusBarHelper.setStyle(this, StatusBarStyle.TRANSPARENT);
        // The WebView is built with the application context and added at index 0 of its container.
        webView = new WebView(getApplicationContext());
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        gameWebviewContainer.addView(this.webView, 0);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if ((bundle != null)) {
                // A missing key or a failed decode shows an error dialog that closes the screen,
                // and setup stops here.
                if (!bundle.containsKey("startGameInfoJson")||
                        ((gameInfo=GameTagCodec.decode(
                                bundle.getString("startGameInfoJson"),
                                StartGameInfo.class
                        )) == null)) {
                    new AlertDialog.Builder(this)
                            .setTitle("错误")
                            .setMessage("初始化游戏信息错误")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();
                    return;
                }
            }
        }
        webView.setBackgroundColor(0xFF000000);
        /*
         * 游戏启动图
         */
        BasicGameListener listener = GameSdk.getSdkContext(GameWebViewActivity.this)
                .getGameListener();
        // Game mode 1 selects the landscape splash and locks the screen to sensor landscape; any
        // other mode uses the portrait splash and leaves orientation as it is.
        boolean isHong = gameInfo.getGameInfo().getGameMode() == 1;
        int splashResId = isHong ? R.drawable.splash_heng : R.drawable.splash_shu;
        // A game listener that implements GameSplashImageAware supplies its own splash resources.
        if (listener instanceof GameSplashImageAware) {
            splashResId = isHong ?
                    ((GameSplashImageAware) listener).getLandscapeSplashImageResource() :
                    ((GameSplashImageAware) listener).getPortraitSplashImageResource();
        }
        // The image is set only when the chosen resource is not the portrait default.
        if (splashResId != R.drawable.splash_shu) {
            imgSplash.setImageResource(splashResId);
        }
        if (isHong) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        webViewClient = new GameWebViewClient(this);
        webView.setWebViewClient(this.webViewClient);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(final ConsoleMessage message) {
                if (message != null) {
                    LogUtils.i("游戏，控制台打印：" + message.message() + ", 行号：" +
                            message.lineNumber());
                    // Only ERROR-level console messages are reported, with the current page path
                    // and the line and source appended. Returning true marks every console message
                    // as handled.
                    if (message.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        getCurrentPath(new Consumer<String>() {
                            @Override
                            public void accept(String path) {
                                presenter.reportJsError(path,
                                        message.message() +
                                                String.format(", (%s:%s)",
                                                        message.lineNumber(),message.sourceId()));
                            }
                        });
                    }
                }
                return true;
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message,
                                     JsResult jsResult) {
                Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
                jsResult.confirm();
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The page reaches native code through two objects, "bmh_core" and "androidNative".
        webView.addJavascriptInterface(new CoreJsInterface(this), "bmh_core");
        webView.addJavascriptInterface(new JsBridge(this), "androidNative");
        showBannerAd();
        startSplashTimer();
    }

    /**
     * Each page callback below does nothing if the activity is no longer valid, and otherwise
     * forwards its values to the page through dispatchToH5.
     */
    @Override
    public void onCheckAdResult(String param, CheckAdSuccessResult result) {
        if (ActivityChecker.isInvalid(getActivity())) {
            return;
        }
        dispatchToH5(param, result.isHasAd(), result.isCanClick());
    }

    @Override
    public void onVideoPlayResult(String param, int code, String videoLocalPath) {
        if (ActivityChecker.isInvalid(getActivity())) {
            return;
        }
        dispatchToH5(param, code, videoLocalPath);
        LogUtils.d("游戏播放：" + param, code, videoLocalPath);
    }

    /**
     * With a loaded banner, it shows and positions the banner and replies 1. Otherwise it starts a
     * load and replies -1, so the page learns the banner is not ready yet.
     */
    @Override
    public void onBannerRequest(String param, BannerPosition bannerAd) {
        if (bannerLoaded) {
            bannerContainer.setVisibility(View.VISIBLE);
            layoutBanner(bannerAd);
            dispatchToH5(param, 1, null);
        } else {
            loadBannerAd();
            dispatchToH5(param, -1, null);
        }
    }

    /**
     * Positions bannerContainer from string coordinates. In landscape the key is "x|y": the height
     * is a fifth and a half of the screen height, with side margins of half the screen height for
     * centre keys, or a margin of the full screen height for corner keys. Example: at 360 dp
     * height, the height is about 65 dp and the padding 180 dp. Unknown keys leave full size and
     * no gravity. In portrait, x is ignored and y alone picks the gravity.
     */
    private void layoutBanner(BannerPosition bannerAd) {
        String x = bannerAd.getX();
        String y = bannerAd.getY();
        FrameLayout.LayoutParams layoutParams = new android.widget
                .FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Whatever the orientation, y "0" places the banner at the bottom and y "1" at the top.
        if (DensityUtils.isLandscape()) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtils.dp2px(DensityUtils.getScreenHeightDp() / 5.5F);
            int padding = DensityUtils.dp2px(DensityUtils.getScreenHeightDp() / 2.0F);
            int dis = DensityUtils.dp2px(DensityUtils.getScreenHeightDp() / 1.0F);
            switch (x + "|" + y) {
                case "0.5|1":
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginStart(padding);
                        layoutParams.setMarginEnd(padding);
                    } else {
                        layoutParams.leftMargin = padding;
                        layoutParams.rightMargin = padding;
                    }
                    break;
                case "0.5|0":
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginStart(padding);
                        layoutParams.setMarginEnd(padding);
                    } else {
                        layoutParams.leftMargin = padding;
                        layoutParams.rightMargin = padding;
                    }
                    break;

                case "1|0":
                    layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginStart(dis);
                    } else {
                        layoutParams.leftMargin = dis;
                    }
                    break;

                case "0|0":
                    layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginEnd(dis);
                    } else {
                        layoutParams.rightMargin = dis;
                    }
                    break;

                case "0|1":
                    layoutParams.gravity = Gravity.START | Gravity.TOP;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginEnd(dis);
                    } else {
                        layoutParams.rightMargin = dis;
                    }
                    break;

                default:
                    break;
            }
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtils.dp2px(80);
            if ("0".equals(y)) {
                layoutParams.gravity = Gravity.BOTTOM;
            } else if ("0.5".equals(y)) {
                layoutParams.gravity = Gravity.CENTER;
            } else if ("1".equals(y)) {
                layoutParams.gravity = Gravity.TOP;
            }
        }
        bannerContainer.setLayoutParams(layoutParams);
    }

    /**
     * Tasks run on the activity's handler; onDestroy removes any still pending.
     */
    @Override
    public void postDelayedTask(Runnable task, long delayInMillis) {
        handler.postDelayed(task, delayInMillis);
    }

    /**
     * On failure it only toasts. Otherwise the reward widget is set up when the feature is enabled
     * and today's claims are under the maximum; if not, the widget is hidden and the shake stops.
     * Each setup call schedules another task on redBagTimer.
     */
    @Override
    public void onRedBagInfo(boolean success, ErrMsg errMsg, PlayTimeReward redBagData) {
        if (!success) {
            Toast.makeText(AppContext.getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        this.redBagData = redBagData;
        if (redBagData.isEnabled() && redBagData.getTodayReceiveTimes() <
                redBagData.getMaxTimesPerDay()) {
            setupRedBag();
            refreshRedBagProgress();
        } else {
            relaRedBag.setVisibility(View.GONE);
            if (shakeAnimation != null) {
                shakeAnimation.cancel();
                shakeAnimation = null;
            }
        }
    }

    @Override
    public void onGameFinished(String param, final GameResult gameResult) {
        final Activity activity = getActivity();
        if (ActivityChecker.isInvalid(activity)) {
            return;
        }
        GameInfo info = null;
        // Game type 3 selects the DaBang path; info is captured during the check for the callback
        // below.
        boolean isDaBangGame = this.gameInfo != null &&
                (info = this.gameInfo.getGameInfo()) != null &&
                this.gameInfo.getGameInfo().getGameType() == 3;
        // The reward handling runs only for a reward or a DaBang game, but the result is always
        // sent to the page.
        if (gameResult.isGotReward() || isDaBangGame) {
            final Runnable showRewardDialog = new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(GameWebViewActivity.this)
                            .setTitle("提示")
                            .setMessage(gameResult.getRewardMessage())
                            .setPositiveButton("确定", null)
                            .setCancelable(false)
                            .show();
                }
            };
            final boolean toDBGame = isDaBangGame;
            final GameInfo gameInfoFinal = info;
            GameSdk.whenReady(activity, new SdkReadyCallback() {
                @Override
                public void onReady(SdkContext control) {
                    if (ActivityChecker.isInvalid(activity)) {
                        return;
                    }
                    BasicGameListener gl = control.getGameListener();
                    // The DaBang path only notifies a listener that implements GameEventAware and
                    // never shows the default reward dialog.
                    if (toDBGame) {
                        DaBangGameHandler daBangGameHandler = new DaBangGameHandler(activity)
                                .setGameId(String.valueOf(gameInfoFinal.getGameId()))
                                .setGameName(gameInfoFinal.getGameName());
                        if (gl instanceof GameEventAware) {
                            ((GameEventAware) gl).afterSubmitDaBangGame(daBangGameHandler);
                        }
                    } else {
                        FinishShangJinTaskResult finishShangJinTaskResult = new FinishShangJinTaskResult()
                                .setGameId(gameInfo.getGameInfo().getGameId())
                                .setGameName(gameInfo.getGameInfo().getGameName())
                                .setRewardIds(gameResult.getRewardIds())
                                .setScore(gameResult.getSubmitScore())
                                .setReward(gameResult.getReward());
                        ShangJinGameHandler earningGameHandler = new ShangJinGameHandler(activity);
                        if (gl instanceof EarningGameListener) {
                            ((EarningGameListener) gl).onFinishShangJinTask(
                                    earningGameHandler,
                                    finishShangJinTaskResult
                            );
                        }
                        // The default reward dialog appears unless the handler passed to the
                        // listener reports that it should be hidden.
                        if (!earningGameHandler.isNotShowDefaultDialog()) {
                            showRewardDialog.run();
                        }
                    }
                }
            });
        }
        dispatchToH5(param, new GameResultPayload(gameResult));
    }

    @Override
    public void onGameProgress(String param, long cur, long total) {
        if (ActivityChecker.isInvalid(getActivity())) {
            return;
        }
        dispatchToH5(param, new GameResultPayload(cur, total));
    }

    @Override
    @Deprecated
    public void onGameEvent(String param, String data) {
        if (ActivityChecker.isInvalid(getActivity())) {
            return;
        }
        dispatchToH5(param, data);
    }

    @Override
    public void onSubmitResult(boolean success, String reason, String param, long score) {
        if (ActivityChecker.isInvalid(getActivity())) {
            return;
        }
        // A failed submit is only shown to the user; the page is notified only on success.
        if (!success) {
            Toast.makeText(AppContext.getContext(), "开局失败，本轮游戏成绩将无法提交：" + reason, Toast.LENGTH_LONG).show();
        } else {
            dispatchToH5(param);
        }
    }

    @Override
    public void onGameResultData(String param, GameResultData gameResultData) {
        if (ActivityChecker.isInvalid(getActivity())) {
            return;
        }
        dispatchToH5(param, gameResultData);
    }

    @Override
    public void getCurrentPath(final Consumer<String> callback) {
        if (ActivityChecker.isInvalid(getActivity())) {
            return;
        }
        // WebView URL getters must be called on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the configured game URL, then the WebView's current URL, then its original
                // URL, and passes only the path part. If the URL is malformed, the callback is
                // never called.
                String url = getGameUrl();
                if (StringUtils.isBlank(url)) {
                    url = webView.getUrl();
                }
                if (StringUtils.isBlank(url)) {
                    url = webView.getOriginalUrl();
                }
                try {
                    callback.accept((new URL(url)).getPath());
                } catch (MalformedURLException e) {
                }
            }
        });
    }

    /**
     * Delivers a message to the page on the WebView's thread. The param is quoted as given and
     * data is serialized by Gson as an array. Example: dispatchToH5("cb", true, false) runs
     * bmh.dispatchMessageFromNative('cb', [true,false]); with no data the second argument is [].
     */
    private void dispatchToH5(final String param, final Object ... data) {
        try {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String _data = String.format("'%s', %s",
                            param, GsonUtils.toJson(data));
                    LogUtils.d("游戏，传输给H5游戏参数：" + _data);
                    webView.loadUrl("javascript:bmh.dispatchMessageFromNative(" + _data + ")");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runWithExitConfirm(final Runnable runnable) {
        final Activity activity = getActivity();
        if (ActivityChecker.isInvalid(activity)) {
            return;
        }
        // The confirmation appears only when a round is in progress and has an unsubmitted score;
        // otherwise the action runs immediately.
        if (presenter.isPlaying() &&
                presenter.hasUnsubmittedScore()) {
            new AlertDialog.Builder(this)
                    .setTitle("成绩没有提交")
                    .setMessage("您的本轮游戏成绩尚未提交，是否刷新？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            runnable.run();
                        }
                    }).setNegativeButton("取消", null).setCancelable(false).show();
            return;
        }
        runnable.run();
    }

    public void exitGame(boolean exitNow) {
        if (ActivityChecker.isInvalid(this)) {
            return;
        }
        // When no round is playing, or the game disables exit confirmation, close finishes at once
        // and back needs a double press.
        if (!presenter.isPlaying() ||
                gameInfo.getGameInfo().isNoExitConfirm()) {
            if (exitNow) {
                finish();
            } else {
                showExitToast("       再按一次退出，\n" +
                        "记得提交成绩后再退出哦！");
            }
            return;
        }
        // With a round in progress, an unsubmitted score gets a confirm dialog. Confirming calls
        // the base onBackPressed directly, skipping this class's override. With nothing
        // unsubmitted, the shorter hint is used.
        if (presenter.hasUnsubmittedScore()) {
            new AlertDialog.Builder(this)
                    .setTitle("成绩没有提交")
                    .setMessage("您的本轮游戏成绩尚未提交，是否退出？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GameWebViewActivity.super.onBackPressed();
                        }
                    }).setNegativeButton("取消", null).setCancelable(false).show();
        } else {
            if (exitNow) {
                finish();
            } else {
                showExitToast("再按一次退出");
            }
        }
    }
}
