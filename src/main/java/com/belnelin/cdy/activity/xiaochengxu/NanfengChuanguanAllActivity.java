/*
 * Shows a list of levels passed in through the Intent and, on a second tab, the subset that a
 * server request reports. onCreate reads the level data and builds the views in onSetupData, then
 * fills the first tab only once the requested permissions are granted. Opening the second tab or
 * pulling to refresh calls onRefresh, which matches the response ids against the passed-in levels
 * and fills the second adapter. A scroll listener fades the title bar in over the first waitCount
 * pixels and switches the status bar font colour.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.detail.CheckpointAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengRecentRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengAllListResult;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ScrollNestScrollView;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NanfengChuanguanAllActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ScrollNestScrollView scrollView;
    private SimpleDraweeView bgImage;
    private CheckpointAdapter levelAdapter;
    private CheckpointAdapter resultAdapter;
    private CustomRecyclerView allRecycler, wanRecycler;
    /**
     * Level data taken from the Intent extra; onRefresh reads its level list to turn response ids
     * back into full entries.
     */
    private NanfengDetailListEntity detailData;

    private View allTab, wanTab;
    private View allIndicator, wanIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detailData = (NanfengDetailListEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        // Without the extra the activity finishes before any layout is set. The else branch runs
        // onSetupData before the permission request because levelAdapter is created there and
        // onGranted uses it.
        if (detailData == null) {
            finish();
        } else {
            setContentView(R.layout.activity_nanfeng_chuanguan_all);
            onSetupData();
            requestPermissionsAndShowLevels();
        }
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        allTab = findViewById(R.id.re_all);
        wanTab = findViewById(R.id.re_wan);

        allIndicator = findViewById(R.id.view_all);
        wanIndicator = findViewById(R.id.view_wan);

        // The first tab turns pull-to-refresh off, so refreshing works only while the second tab
        // is showing.
        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setBackgroundResource(R.mipmap.img_nanfeng_all_select_selected);
                wanTab.setBackgroundResource(R.mipmap.img_nanfeng_all_select_right);
                allIndicator.setVisibility(View.VISIBLE);
                wanIndicator.setVisibility(View.INVISIBLE);

                allRecycler.setVisibility(View.VISIBLE);
                wanRecycler.setVisibility(View.GONE);
                swipeRefresh.setEnabled(false);
            }
        });

        wanTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click on the second tab shows the spinner and requests again, even if its
                // list is already filled.
                swipeRefresh.setEnabled(true);
                swipeRefresh.setRefreshing(true);
                onRefresh();
                allTab.setBackgroundResource(R.mipmap.img_nanfeng_all_select_left);
                wanTab.setBackgroundResource(R.mipmap.img_nanfeng_all_select_selected_right);
                wanIndicator.setVisibility(View.VISIBLE);
                allIndicator.setVisibility(View.INVISIBLE);

                wanRecycler.setVisibility(View.VISIBLE);
                allRecycler.setVisibility(View.GONE);
            }
        });

        bgImage = (SimpleDraweeView) findViewById(R.id.img_bg);
        ImageLoader.loadImage(bgImage, Uri.parse("http://static.app.example/img/nfGame/bg_nanfeng_chong_pai.webp"));

        // The scroll listener below uses waitCount as the scroll distance over which the title
        // goes from transparent to opaque.
        waitCount = statusBarHeight;
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        scrollView = (ScrollNestScrollView) findViewById(R.id.v_scroll);

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("全部闯关");

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        // Starts the title at alpha 0, matching a scroll position of zero.
        titleView.setDrakNanfengChuanguang(0, true);

        titleView.setTransStyle();

        levelAdapter = new CheckpointAdapter(activity);
        allRecycler = (CustomRecyclerView) findViewById(R.id.rv_data);
        allRecycler.setAdapter(levelAdapter);

        resultAdapter = new CheckpointAdapter(activity);
        wanRecycler = (CustomRecyclerView) findViewById(R.id.rv_data1);
        wanRecycler.setAdapter(resultAdapter);

        // Pull-to-refresh starts off because the first tab is the one showing.
        swipeRefresh.setEnabled(false);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Within the fade zone, alpha grows with scrollY. With waitCount 60 and scrollY
                // 30, alpha is 30 * 255 / 60 = 127 after integer division. isFirstLaunch is set
                // back to false so the opaque style is applied again on the next scroll past the
                // zone.
                if (scrollY < waitCount) {
                    int alpha = scrollY * 255 / waitCount;
                    isFirstLaunch = false;
                    titleView.setDrakNanfengChuanguang(alpha, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else {
                    // isFirstLaunch works as a latch here, so the opaque title and dark status-bar
                    // font are applied once per pass beyond the zone rather than on every scroll
                    // event.
                    if (isFirstLaunch == false) {
                        isFirstLaunch = true;
                        titleView.setDrakNanfengChuanguang(255, false);
                        ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                    }
                }
            }
        });
    }

    /**
     * Asks for two permissions. The first tab is filled only if they are granted; if they are
     * denied, the activity closes.
     */
    private void requestPermissionsAndShowLevels() {
        List<PermissionEntity> entities = new ArrayList<>();
        entities.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        entities.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.requestPermissions(entities, new PermissionManager.PermissionCallback2() {
            @Override
            public void onGranted() {
                levelAdapter.setItems(detailData.level);
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Marks one request as pending. onComplete calls endRefreshLoad once the request ends,
        // whether it succeeded or failed.
        pendingRequests = 1;
        HttpHelper.sendRequest(new NanfengRecentRequest(), new JsonResponseHandler(activity, NanfengAllListResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                NanfengAllListResult temp = (NanfengAllListResult) result;
                if (temp != null) {
                    if (temp.success) {
                        if (temp.data != null && temp.data.size() > 0) {
                            // For each response id in turn, the inner loop takes the first level
                            // with the same id, compared with ==. The result keeps the response
                            // order, drops ids with no matching level, and repeats a level if its
                            // id appears twice. With levels 3, 5, 7 and a response of 7, 9, 3, the
                            // list becomes level 7, level 3.
                            List resultList = new ArrayList<>();
                            for (int i = 0; i < temp.data.size(); i++) {
                                for (int j = 0; j < detailData.level.size(); j++) {
                                    if (detailData.level.get(j).id == temp.data.get(i).id) {
                                        resultList.add(detailData.level.get(j));
                                        break;
                                    }
                                }
                            }
                            if (resultList.size() > 0) {
                                resultAdapter.setItems(resultList);
                            } else {
                                NanfengGaneCommenEntity entity = new NanfengGaneCommenEntity();
                                entity.viewType = 25;
                                resultAdapter.setItem(entity);
                            }
                        } else {
                            NanfengGaneCommenEntity entity = new NanfengGaneCommenEntity();
                            entity.viewType = 25;
                            resultAdapter.setItem(entity);
                        }
                    } else {
                        // On an unsuccessful response, only the server message is shown and the
                        // adapter keeps its previous items. A null result is ignored.
                        ToastUtil.showToast(activity, temp.msg);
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
                endRefreshLoad();
            }
        });
    }
}
