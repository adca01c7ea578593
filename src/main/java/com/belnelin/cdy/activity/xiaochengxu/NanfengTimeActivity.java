/*
 * Shows a full-screen list of timed mini-games from the serialized entity passed in the Intent,
 * and pays out once a play session lasts long enough. Setup runs in order: views and a
 * scroll-driven title fade, then permission requests, then the quota fetch and the list fill.
 * Choosing a game stores it in gameComment. The int-taking a callback then checks the reported
 * seconds against the fetched adVideo limits before posting the time. A successful post shows a
 * prize dialog with the new daily count.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.widget.TextView;

import com.cmcm.cmgame.a_2;
import com.cmcm.cmgame.b_2;
import com.cmcm.cmgame.c_2;
import com.cmcm.cmgame.e_2;
import com.cmcm.cmgame.g_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.GameEntityCallback;
import com.belnelin.cdy.activity.dialog.NanfengPrizeDialog;
import com.belnelin.cdy.adapter.detail.NanfengTimeAdapter;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengTimeDataRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengTimePostRequest;
import com.belnelin.cdy.http.result.AdVideoResult;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ScrollNestScrollView;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is passed to a_2 as each of the four single-letter interfaces and also serves as
 * the adapter's GameEntityCallback.
 */
public class NanfengTimeActivity extends BaseActivity implements b_2, c_2, e_2, g_2, GameEntityCallback {
    /**
     * Required input; without it the activity closes before any layout or a_2 calls run.
     */
    private NanfengDetailListEntity detailEntity;
    private NanfengTimeAdapter timeAdapter;
    public TextView countText;
    private CustomRecyclerView recyclerView;
    private ScrollNestScrollView scrollView;
    private SimpleDraweeView bgImage;
    /**
     * Set only in onGameEntity. Until it is set, reported play times are logged and dropped,
     * because submitPlayTime needs its id.
     */
    private NanfengGaneCommenEntity gameComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailEntity = (NanfengDetailListEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        if (detailEntity == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_nanfeng_time_all);
        // These a_2 calls run before onSetupData and the permission request, so they happen even
        // if permissions are later denied.
        a_2.a((c_2) this);
        a_2.b();
        a_2.a((b_2) this);
        a_2.a((g_2) this);
        a_2.a((e_2) this);
        onSetupData();
        requestPermissionsAndLoad();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        countText = findViewById(R.id.tv_count);
        bgImage = findViewById(R.id.img_bg);
        ImageLoader.loadImage(bgImage, Uri.parse("http://static.example/img/nfGame/bg_nanfeng_chong_pai.webp"));
        // The status bar height becomes the scroll distance over which the title fades in. The
        // scroll listener below divides by it.
        waitCount = statusBarHeight;
        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        scrollView = findViewById(R.id.v_scroll);
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("全部计时");
        titleView = findViewById(R.id.v_title);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setDrakNanfengChuanguang(0, true);
        titleView.setTransStyle();
        timeAdapter = new NanfengTimeAdapter(activity);
        timeAdapter.setListener(this);
        recyclerView = (CustomRecyclerView) findViewById(R.id.rv_data);
        recyclerView.setAdapter(timeAdapter);
        // Pull-to-refresh stays off; data reloads only when permission is granted and on resume.
        swipeRefresh.setEnabled(false);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Within the fade zone, alpha grows linearly with scroll. For example, with
                // waitCount 60 and scrollY 30, 7650/60 gives 127 after integer division.
                if (scrollY < waitCount) {
                    int alpha = scrollY * 255 / waitCount;
                    isFirstLaunch = false;
                    titleView.setDrakNanfengChuanguang(alpha, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else if (!isFirstLaunch) {
                    isFirstLaunch = true;
                    titleView.setDrakNanfengChuanguang(255, false);
                    ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                }
            }
        });
    }

    /**
     * Both permissions are requested together. A denial closes the screen, so the list and quota
     * are loaded only after a grant.
     */
    private void requestPermissionsAndLoad() {
        List<PermissionEntity> permissionEntityList = new ArrayList<>();
        permissionEntityList.add(new PermissionEntity("读取手机状态", "android.permission.READ_PHONE_STATE"));
        permissionEntityList.add(new PermissionEntity("读写文件", "android.permission.WRITE_EXTERNAL_STORAGE"));
        super.requestPermissions(permissionEntityList, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                finish();
            }

            @Override
            public void onGranted() {
                // The quota request starts first, but the list is filled at once from the Intent
                // entity without waiting for the response.
                loadTimeData();
                timeAdapter.setItems(detailEntity.time);
            }
        });
    }

    @Override
    public void a(String gameId, String info) {
        if (adVideo != null) {
            if (adVideo.count < adVideo.times) {
                ToastUtil.showToast(activity, "要连续试玩满2分钟以上，中途退出会重新计时哦～");
            }
        }
    }

    @Override
    public void a(String gameId, int playTime) {
        Logger.error("打印玩游戏时间aaaaaaaaaa", playTime + "秒");
        if (gameComment != null && adVideo != null) {
            Logger.error("打印玩游戏时间====", playTime + "秒");
            if (playTime >= adVideo.playTime) {
                Logger.error("请求接口====", playTime + "秒");
                submitPlayTime(playTime);
            } else if (adVideo.count < adVideo.times) {
                ToastUtil.showToast(activity, "未完成，实际有效时长" + playTime + "秒，挂机不参与计时哦～");
            }
        } else {
            Logger.error("打印玩游戏时间数据是空", playTime + "秒");
        }
    }

    @Override
    public void a(String gameId) {

    }

    @Override
    public void b(String gameId) {

    }

    /**
     * Shows the loading dialog and posts the seconds with the chosen game's id. onFinish hides the
     * dialog whether the request succeeds or fails.
     */
    private void submitPlayTime(int playTime) {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new NanfengTimePostRequest(playTime, gameComment.id),
                new JsonResponseHandler(activity, AdVideoResult.class) {

                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        AdVideoResult result1 = (AdVideoResult) result;
                        if (result1 == null) {
                            return;
                        }
                        if (!result1.success || result1.data == null) {
                            ToastUtil.showToast(activity, result1.msg);
                        } else {
                            // A prize appears only when the returned count is within the limit.
                            // For example, count 3 of times 5 gives the tip "3/5". Counts above
                            // the limit show nothing.
                            if (result1.data.count <= result1.data.times) {
                                Logger.error("请求接口==== 成功", "秒");
                                String tips = "太棒了！今日次数" + result1.data.count + "/" + result1.data.times + "次";
                                nanfengPrizeDialog = new NanfengPrizeDialog(activity, 17, null, result1.data.reward, tips);
                                // Clearing the field on dismiss lets the next successful post
                                // build a fresh dialog.
                                nanfengPrizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        nanfengPrizeDialog = null;
                                    }
                                });
                                if (!nanfengPrizeDialog.isShowing()) {
                                    nanfengPrizeDialog.show();
                                }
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
        // The two a_2 calls run after the base teardown.
        super.onDestroy();
        a_2.c();
        a_2.f();
    }

    @Override
    public void onGameEntity(NanfengGaneCommenEntity gameEntity) {
        // The entity is kept, and a_2.c is called, only when a_2.b accepts its url. A rejected
        // entity leaves any earlier choice in place.
        if (a_2.b(gameEntity.url)) {
            gameComment = gameEntity;
            a_2.c(gameEntity.url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause marks the screen so that the next resume refetches the quota, for example
        // after returning from a game.
        isDialogShown = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isDialogShown) {
            loadTimeData();
        }
    }

    /**
     * Replaces adVideo with fresh server limits and rewrites the banner text. A null result
     * returns early. A failed or empty result shows the server message and keeps the previous
     * adVideo.
     */
    private void loadTimeData() {
        HttpHelper.sendRequest(new NanfengTimeDataRequest(),
                new JsonResponseHandler(activity, AdVideoResult.class) {

                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        AdVideoResult result1 = (AdVideoResult) result;
                        if (result1 == null) {
                            return;
                        }
                        if (!result1.success || result1.data == null) {
                            ToastUtil.showToast(activity, result1.msg);
                        } else {
                            adVideo = result1.data;
                            // A zero limit falls back to the fixed text of five per day. Other
                            // values are shown as they are.
                            if (adVideo.times == 0) {
                                countText.setText("试玩2分钟+即可获得现金奖励 每日5次");
                            } else {
                                countText.setText("试玩2分钟+即可获得现金奖励 每日" + adVideo.times + "次");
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
                        // Hides the loading dialog on every outcome, including when this request
                        // runs after submitPlayTime.
                        dismissLoadingDialog();
                    }
                });
    }
}
