/*
 * Shows a mini-game page whose play time earns rewards from the server. onCreate lays out the
 * banner and the fading title, requests the day's ad entity through AdXiaochengxuRequest, then
 * registers this activity with a_2 so that both a(...) overrides receive calls. adEntity is the
 * shared state: it is null until it loads, and again after a reward reply shows todayCount
 * reaching count, and while it is null both overrides only return or log. A play-time call at or
 * above adEntity.time runs requestReward, which posts AdXiaochengxuLingquRequest and shows a
 * dialog built from the reply.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.Gravity;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.a_2;
import com.cmcm.cmgame.b_2;
import com.cmcm.cmgame.g_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.dialog.AdMiniProgramDialog;
import com.belnelin.cdy.entity.AdVideoEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.AdXiaochengxuLingquRequest;
import com.belnelin.cdy.http.request.AdXiaochengxuRequest;
import com.belnelin.cdy.http.result.AdVideoResult;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.util.HttpHelper;

/**
 * 广告
 */
public class AdActivity extends BaseActivity implements b_2 ,g_2{

    private TitleView titleView;
    /**
     * True once the title has switched to its dark, titled style, so that switch does not repeat
     * on every scroll event past scrollThreshold.
     */
    private boolean titleDark;
    /**
     * Scroll distance in pixels over which the transparent title fades in; set in onSetupData as
     * the status bar height plus 70dp.
     */
    private int scrollThreshold;

    private SimpleDraweeView imageView;
    private NestedScrollView scrollView;
    /**
     * Day's ad info from the server; null until loadAdInfo succeeds, and set back to null once a
     * reward reply shows todayCount >= count.
     */
    private AdVideoEntity adEntity;

    /**
     * Holds the dialog only while it is shown; its dismiss listener clears the field.
     */
    private AdMiniProgramDialog rewardDialog;//奖励


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_layout);
        EventReporter.onEventOncePerDay(activity,"sp_xiaochengxu");
        onSetupData();

        // Calls that arrive before this response lands see adEntity null and are ignored.
        loadAdInfo();
        initGame();
    }


    private void loadAdInfo(){
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new AdXiaochengxuRequest(), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                super.handleResult(baseResult);
                AdVideoResult data = (AdVideoResult) baseResult;
                // A null or unsuccessful result leaves adEntity null, and an unsuccessful one
                // toasts the server message.
                if(data != null){
                    if(data.success){
                        if (data.data != null){
                            adEntity = data.data;
                            int todayCount = adEntity.todayCount;
                            int count = adEntity.count;
                        }
                    }else{
                        ToastUtil.showToast(activity,data.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog opened at the top of loadAdInfo.
                dismissLoadingDialog();
            }
        });
    }

    private void initGame(){
        GameView gameView = (GameView) findViewById(R.id.gameView);
        gameView.a(this);

        //初始化游戏
        a_2.b();

        //注册回调
        a_2.a((b_2) this);
        // The casts pick which a_2.a overload receives this activity, since it implements both b_2
        // and g_2.
        a_2.a((g_2) this);
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        //图片
        imageView = (SimpleDraweeView) findViewById(R.id.img);
        int imageWidth = DisplayUtil.getScreenWidth(activity);
        // Keeps the banner at a 375:220 width-to-height ratio; for example, a 1080px-wide screen
        // gives 1080*220/375 = 633px after integer division.
        int imageHeight = imageWidth * 220/375;
        DisplayUtil.setViewSize(activity, imageView, imageWidth, imageHeight);
        ImageLoader.loadImage(imageView, Uri.parse("http://static.app.example/img/system/xiaoyouxiTips.png"));

        //标题
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setDrakNoRight(0, true);
        titleView.setTransStyle();
        // For example, a 72px status bar plus 70dp at 3x density (210px) gives 282px.
        scrollThreshold = DisplayUtil.getStatusBarHeight(activity) + DisplayUtil.dp2px(activity, 70);

        //滚动条
        scrollView = (NestedScrollView) findViewById(R.id.scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("scroll=","="+scrollY);

                // Below the threshold the title alpha grows linearly with scroll: scrollY 141 of
                // 282 gives 141*255/282 = 127. This branch clears titleDark and applies the light
                // status bar again on every event.
                if(scrollY < scrollThreshold){
                    int alpha = scrollY * 255 / scrollThreshold;
                    titleDark = false;
                    titleView.setTitle("");
                    titleView.setDrakNoRight(alpha, true);
                    //变成白色的了
                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                }else {
                    // Only the first event at or past the threshold switches to the titled, opaque
                    // bar; titleDark blocks repeats until the user scrolls back above it.
                    if(!titleDark){
                        titleDark = true;
                        titleView.setTitle("小游戏");
                        titleView.setDrakNoRight(255, false);
                        //变成黑色的了
                        ImmersionBar.with(activity)
                                .reset()
                                .statusBarDarkFont(true, 0.5f)
                                .flymeOSStatusBarFontColor(R.color.black)
                                .fullScreen(true)
                                .init();
                    }
                }
            }
        });
    }

    @Override
    public void a(String gameName, String gameId) {
        // There is nothing to remind about before the ad info loads or after a reward reply has
        // used up the daily count.
        if(adEntity == null)
            return;

        if(adEntity.todayCount < adEntity.count){
            ToastUtil.showToast(activity, "要连续试玩满2分钟以上，中途退出会重新计时哦～");
        }
    }


    /**
     * 时间监听回调
     */
    @Override
    public void a(String gameId, int playTime) {
        Logger.error("打印玩游戏时间aaaaaaaaaa", playTime+"秒");
        // adEntity is null when it has not loaded or the daily count is used up, so the call then
        // only logs.
        if(adEntity != null){
            Logger.error("打印玩游戏时间====", playTime+"秒");
            // Every callback with playTime at or above adEntity.time sends a reward request.
            // Below it, the shortfall toast shows only while rewards remain today.
            if(playTime >= adEntity.time){
                //播放时间已经超过了规定时间
                Logger.error("请求接口====", playTime+"秒");
                requestReward();
            }else {
                if(adEntity.todayCount < adEntity.count){
                    String msg = "未完成，实际有效时长"+playTime+"秒，挂机不参与计时哦～";
                    ToastUtil.showToast(activity, msg);
                }
            }
        }else {
            Logger.error("打印玩游戏时间数据是空", playTime+"秒");
        }
    }

    private void requestReward(){
        // Only a(String, int) calls this, after checking playTime against adEntity.time, so
        // adEntity is loaded when a claim is sent.
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new AdXiaochengxuLingquRequest(), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                super.handleResult(baseResult);
                AdVideoResult data = (AdVideoResult) baseResult;
                if(data != null){
                    if(data.success){
                        if (data.data != null){
                            // Once today's count reaches the allowed count, clearing adEntity
                            // makes later play-time calls skip further claims.
                            if(data.data.todayCount >= data.data.count){
                                adEntity = null;
                            }

                            Logger.error("请求接口==== 成功", "秒");
                            // The dialog gets the reply's entity rather than adEntity, which may
                            // have just been cleared above.
                            rewardDialog = new AdMiniProgramDialog(activity, Gravity.CENTER, null,data.data);
                            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    rewardDialog = null;
                                }
                            });
                            // Showing is skipped when the activity is finishing.
                            if (!activity.isFinishing() && !rewardDialog.isShowing()) {
                                rewardDialog.show();
                            }
                        }
                    }else{
                        ToastUtil.showToast(activity,data.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                Logger.error("请求接口==== 失败", "秒");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        a_2.c();
        a_2.f();
    }
}
