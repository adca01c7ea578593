/*
 * Shows a level-challenge page for the game entity passed in the intent, and finishes at once if
 * that extra is missing. After the phone-state and storage permissions are granted, it pulls level
 * info through onRefresh, which fills the score, total and received texts and the level list. The
 * list adapter sends claim taps to onLevelReward, which posts the claim, refreshes on success and
 * shows a prize dialog with that level's reward. The go button saves the user with
 * NanfengUserSaveRequest before opening the game, and every resume after a pause refreshes again.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import android.Manifest;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.LevelRewardCallback;
import com.belnelin.cdy.activity.dialog.NanfengPrizeDialog;
import com.belnelin.cdy.activity.dialog.NanfengRuleDialog;
import com.belnelin.cdy.adapter.detail.LevelRewardAdapter;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengLevelInfoRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengLevelReceiveRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengUserSaveRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengChuanguanResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengStartGameResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ScrollNestScrollView;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NanfengChuanguanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LevelRewardCallback {

    private SimpleDraweeView iconImage, bgImage;
    private TextView scoreText, rewardText, receivedText;

    private LevelRewardAdapter levelAdapter;
    private CustomRecyclerView recyclerView;

    private ScrollNestScrollView scrollView;

    private NanfengGaneCommenEntity gameEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every request and the title read gameEntity, so without the serialized extra the
        // activity finishes before its layout is inflated.
        if ((gameEntity = (NanfengGaneCommenEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data")) ==  null){
            finish();
            return;
        }

        setContentView(R.layout.activity_nanfeng_chuanguan);
        onSetupData();

        // Data loads only after the permissions are granted; a denial finishes the activity.
        requestPermissionsAndLoad();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        scoreText = findViewById(R.id.tv_my_grend);
        rewardText = findViewById(R.id.tv_reward);
        receivedText = findViewById(R.id.tv_get);

        findViewById(R.id.ll_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting a game first saves the user against gameEntity.id and game. Only a
                // successful reply opens the game with its returned data; otherwise the server
                // message is toasted.
                showLoadingDialog(activity);

                HttpHelper.sendRequest(new NanfengUserSaveRequest(gameEntity.id, gameEntity.game), new JsonResponseHandler(activity, NanfengStartGameResult.class) {
                    @Override
                    public void handleResult(BaseResult baseResult) {
                        super.handleResult(baseResult);
                        NanfengStartGameResult res = (NanfengStartGameResult) baseResult;

                        if (res != null){
                            if (res.success){
                                ActivityLauncher.openNanfengGame(activity, gameEntity, res.data);
                            }else{
                                ToastUtil.showToast(activity, baseResult.msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Closes the loading dialog opened on the tap.
                        dismissLoadingDialog();
                    }
                });
            }
        });

        bgImage = findViewById(R.id.img_bg);
        iconImage = findViewById(R.id.img_icon);
        ImageLoader.loadImage(bgImage, Uri.parse("http://static.app.example/img/nfGame/bg_nanfeng_chong_pai.webp"));
        // gameEntity.icon is parsed directly as the icon URI.
        ImageLoader.loadImage(iconImage, Uri.parse(gameEntity.icon));

        // waitCount is the scroll distance over which the title goes from transparent to opaque;
        // here it equals the status bar height.
        waitCount = statusBarHeight;

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        scrollView = findViewById(R.id.v_scroll);

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle(gameEntity.game);

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        titleView.setRight("闯关规则", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rule dialog (type 1) is built lazily. Its dismiss listener clears the field,
                // so the first tap after a dismiss builds a new dialog.
                if (nanfengRuleDialog == null){
                    nanfengRuleDialog = new NanfengRuleDialog(activity, Gravity.CENTER, null, 1);
                }

                if (!nanfengRuleDialog.isShowing())
                    nanfengRuleDialog.show();

                nanfengRuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        nanfengRuleDialog = null;
                    }
                });
            }
        });
        // Starts fully transparent with the light style, which matches scroll position 0.
        titleView.setDrakNanfengChuanguang(0, true);
        titleView.setTransStyle();

        // Passing this activity as the listener routes claim taps to onLevelReward.
        levelAdapter = new LevelRewardAdapter(activity);
        levelAdapter.setListener(this);
        recyclerView = findViewById(R.id.rv_data);
        recyclerView.setAdapter(levelAdapter);


        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Alpha rises linearly up to waitCount: with waitCount 72, scrollY 36 gives
                // 36*255/72 = 127. isFirstLaunch serves as the dark-title flag; it is cleared
                // here, and the light status bar is applied again on every event in this range.
                if(scrollY < waitCount){
                    int alpha = scrollY * 255 / waitCount;
                    isFirstLaunch = false;
                    titleView.setDrakNanfengChuanguang(alpha, true);
                    //变成白色的了
                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                }else {
                    // Only the first event at or past waitCount switches to the opaque style, so
                    // the status bar reset does not repeat while the user keeps scrolling further
                    // down.
                    if(!isFirstLaunch){
                        isFirstLaunch = true;
                        titleView.setDrakNanfengChuanguang(255, false);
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

    private void requestPermissionsAndLoad(){
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态",Manifest.permission.READ_PHONE_STATE));
        permissions.add(new PermissionEntity("读写文件",Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.requestPermissions(permissions, new PermissionManager.PermissionCallback2() {
            @Override
            public void onGranted() {
                // Posting to swipeRefresh runs the spinner and the first load from the view's
                // message queue, not inside the permission callback.
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(true);
                        onRefresh();
                    }
                });
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh sends exactly one request, hence the count of 1.
        pendingRequests = 1;
        //下拉刷新
        HttpHelper.sendRequest(new NanfengLevelInfoRequest(gameEntity.id), new JsonResponseHandler(activity, NanfengChuanguanResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                super.handleResult(baseResult);
                NanfengChuanguanResult data = (NanfengChuanguanResult) baseResult;
                if(data != null){
                    // A successful reply with null data is handled like a failure and toasts msg.
                    if(data.success && data.data != null){
                        scoreText.setText(data.data.score + "分");
                        rewardText.setText(data.data.totalReward+"元");
                        receivedText.setText(data.data.receiveReward+"元");

                        // A null or empty level list leaves the adapter's earlier items in place.
                        if(data.data.levels != null && data.data.levels.size() > 0)
                            levelAdapter.setItems(data.data.levels);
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
            public void onComplete() {
                super.onComplete();
                // Ends the refresh for every caller of onRefresh: pull-down, permission grant, a
                // successful claim and onResume.
                endRefreshLoad();
            }
        });
    }

    //闯关奖励领取回调
    @Override
    public void onLevelReward(NanfengGaneLevelRewardListEntity levelRewardInfo, int position) {
        // Claims the tapped level by its id. On success the whole page is reloaded rather than a
        // single row being updated.
        showLoadingDialog(activity);

        HttpHelper.sendRequest(new NanfengLevelReceiveRequest(levelRewardInfo.id), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                super.handleResult(baseResult);
                if (baseResult != null){
                    if (baseResult.success){
                        // Reloads the scores and levels so the claimed level's new state comes
                        // from the server.
                        onRefresh();//领取成功后刷新

                        // A new dialog is built only when none exists, so it carries this claim's
                        // reward. The dismiss listener clears the field so the next claim builds
                        // its own dialog.
                        if (nanfengPrizeDialog == null)
                            nanfengPrizeDialog = new NanfengPrizeDialog(activity, Gravity.CENTER, null, levelRewardInfo.reward, "");
                        if (!nanfengPrizeDialog.isShowing()) {
                            nanfengPrizeDialog.show();
                        }
                        nanfengPrizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                nanfengPrizeDialog = null;
                            }
                        });
                    }else{
                        ToastUtil.showToast(activity, baseResult.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Closes the loading dialog opened when the claim was sent.
                dismissLoadingDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onPause sets isDialogShown, so a resume after any pause, such as coming back from the
        // game, reloads the levels and scores.
        if(isDialogShown){
            onRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the page has left the foreground, so the next onResume refreshes.
        isDialogShown = true;
    }
}
