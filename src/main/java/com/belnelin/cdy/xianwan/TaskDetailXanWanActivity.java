/*
 * Shows one try-play task fetched from a remote task service and lets the user start it. Once the
 * phone-state and storage permissions are granted, onRefresh calls requestAdInfo, whose response
 * is kept in baseResult and drawn by renderAdInfo into header fields, up to three reward tabs
 * backed by fragments, and a bottom action button. Tapping that button either launches the already
 * installed app or asks the service for a download address through requestAdClick. The APK is then
 * downloaded and installed through FileDownloader, or the address is opened with an ACTION_VIEW
 * intent. Every request URL carries the same device and user fields plus a keycode, and the screen
 * reloads after any pause.
 */
package com.belnelin.cdy.xianwan;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.SignUtil;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.binding.XianwanDetailBinding;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.xianwan.entity.XianwanBaseResult;
import com.belnelin.cdy.xianwan.entity.XianwanDownUrlResult;
import com.belnelin.cdy.xianwan.net.XianwanBaseResultHandler;
import com.belnelin.cdy.xianwan.net.XianwanJsonHandler;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.b.k;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so the pull-to-refresh gesture, the retry button, a reload link in
 * the rich text and the resume-after-pause path all funnel into the same onRefresh.
 */
public class TaskDetailXanWanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /** 闲玩接口地址；设置 cdy.xianwan 可指向别处（测试的替身服务器） */
    static final String XIANWAN_HOST = System.getProperty("cdy.xianwan", "https://h5.17xianwan.com");
    private XianwanDetailBinding binding;
    /**
     * Latest successful info response. It is replaced only when a non-null result arrives, so a
     * failed refresh keeps the previous data. It is read by renderAdInfo, updateActionButton,
     * onTryClick and the download completion callback.
     */
    private XianwanBaseResult baseResult;
    /**
     * Last vertical offset reported by the scroll listener, used for the title bar fade.
     */
    private int scrollY;
    /**
     * Latches on the first scroll event so the side guide button slides out only once per activity
     * instance.
     */
    private boolean hasStartedScroll;
    private XianwanTaskRewardFragment rewardFragment;
    private XianwanTaskChongzhiFragment chongzhiFragment;
    private XianwanTaskFuliFragment fuliFragment;
    /**
     * Whether the game description text is expanded; toggleExpand flips it together with the
     * label.
     */
    private boolean isOpened;
    /**
     * Task title saved from the response so the scroll listener can show it in the title bar once
     * the header is scrolled away.
     */
    private String adName;
    /**
     * Click response that started the current download; startDownload reads the package name and
     * URL from it.
     */
    public XianwanDownUrlResult downUrlResult;
    /**
     * Directory passed to FileDownloader; it is only assigned after the path check in
     * startDownload passes.
     */
    public String downloadPath;
    /**
     * Id returned by start(); it stays 0 until a download is started and is what pauseDownload and
     * onDestroy act on.
     */
    public int downloadTaskId = 0;
    BaseDownloadTask downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pendingRetryCount is read from the launch intent before anything else, because every URL
        // and the keycode send it as the adid parameter.
        super.onCreate(savedInstanceState);
        binding = XianwanDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        pendingRetryCount = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        // Views and listeners are set up before permissions are requested, because the grant
        // callback immediately refreshes and relies on swipeRefresh and the title view.
        onSetupData();
        initPermissions();
        bindClickListeners();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        this.fragments = new ArrayList<>();
        this.titleView = binding.vTitle;
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCustomerService(2);
            }
        });
        // Starts with a fully transparent title background; the scroll listener later moves the
        // alpha between 0 and 255.
        titleView.setDrakCpl(0, true);
        titleView.setTransStyle();

        swipeRefresh = binding.layRefresh;
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        // The banner height is 135/375 of screenHeight; for example, a screenHeight of 750 gives
        // 270.
        DisplayUtil.setViewSize(activity, binding.imgBg, screenHeight, screenHeight * 135 / 375);
        // Pushes the top content below the status bar plus a 45dp title bar. For example, a 72px
        // status bar and 45dp at density 3 (135px) give 207px of padding.
        int paddingTop = statusBarHeight + DisplayUtil.dpToPx(activity, 45);
        binding.llTop.setPadding(0, paddingTop, 0, 0);
        binding.vScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                TaskDetailXanWanActivity.this.scrollY = scrollY;
                // Only the first scroll event starts the slide-out animation of llGonglue; after
                // it ends, rightAnim shows llGonglueBan in its place.
                if (!hasStartedScroll) {
                    Logger.error("开始滑动", "aaaaaaa");
                    hasStartedScroll = true;
                    rightAnim(binding.llGonglue);
                }
                // Inside the first statusBarHeight pixels, the title background alpha grows in
                // proportion to the offset. For example, scrollY 30 with a 60px status bar gives
                // 30*255/60 = 127. The title stays empty and the status bar font stays white.
                if (scrollY < statusBarHeight) {
                    int alpha = TaskDetailXanWanActivity.this.scrollY * 255 / statusBarHeight;
                    // Clearing isFirstLaunch here re-arms the else branch, so the opaque style is
                    // applied once each time the offset crosses statusBarHeight going down, not on
                    // every scroll event.
                    isFirstLaunch = false;
                    titleView.setDrakCpl(alpha, true);
                    binding.vTitle.setTitle("");
                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true).init();
                } else if (!isFirstLaunch) {
                    isFirstLaunch = true;
                    titleView.setDrakCpl(255, false);
                    if (StringUtil.isNotEmpty(adName)) {
                        binding.vTitle.setTitle(adName);
                    }
                    ImmersionBar.with(activity)
                            .reset()
                            .statusBarDarkFont(true, 0.5f)
                            .flymeOSStatusBarFontColor(R.color.black)
                            .fullScreen(true).init();
                }
            }
        });
    }

    /**
     * Asks for phone state and storage together. Denial closes the screen, and the first data load
     * happens only after the grant.
     */
    private void initPermissions() {
        List<PermissionEntity> permissionEntities = new ArrayList<>();
        permissionEntities.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissionEntities.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.requestPermissions(permissionEntities, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                finish();
            }

            @Override
            public void onGranted() {
                showLoadingDialog(activity);
                onRefresh();
            }
        });
    }

    private void bindClickListeners() {
        // The action button, retry area, three tabs, two guide buttons and the description header
        // each get their own handler.
        binding.progressView.setOnClickListener(this::onTryClick);
        binding.llShuaxin.setOnClickListener(this::onRetryClick);
        binding.reOne.setOnClickListener(this::onTabAwardClick);
        binding.reTwo.setOnClickListener(this::onTabChongzhiClick);
        binding.reThree.setOnClickListener(this::onTabFuliClick);
        binding.llGonglueBan.setOnClickListener(this::onHelpClick);
        binding.llGonglue.setOnClickListener(this::onCustomerServiceClick);
        binding.llGameTips.setOnClickListener(this::toggleExpand);
    }

    private void onTryClick(View v) {
        // Reports the try action for this adid before checking the app, so the report is sent even
        // when baseResult or the package name is missing and nothing else happens.
        ApiRequests.reportTaskDown(pendingRetryCount);
        if (baseResult != null
                && baseResult.ADInfo != null
                && baseResult.ADInfo.baseInfo != null
                && StringUtil.isNotEmpty(baseResult.ADInfo.baseInfo.pageName)) {
            // If the task's package is already on the device it is simply launched; otherwise the
            // service is asked for a download address, with the loading dialog dismissed in that
            // request's onFinish.
            if (AppHelper.getInstance().isAppInstalled(activity, baseResult.ADInfo.baseInfo.pageName)) {
                AppHelper.getInstance().launchApp(activity, baseResult.ADInfo.baseInfo.pageName);
            } else {
                showLoadingDialog(activity);
                requestAdClick();
            }
        }
    }

    private void onRetryClick(View v) {
        showLoadingDialog(activity);
        onRefresh();
    }

    /**
     * Each tab handler sets the selected state of all three labels and underlines, so exactly one
     * tab looks selected.
     */
    private void onTabAwardClick(View v) {
        binding.tvTaskReward.setSelected(true);
        binding.viewOne.setSelected(true);
        binding.tvTaskChongzhi.setSelected(false);
        binding.viewTwo.setSelected(false);
        binding.tvTaskFuli.setSelected(false);
        binding.viewThree.setSelected(false);
        showFragment(0);
    }

    private void onTabChongzhiClick(View v) {
        binding.tvTaskReward.setSelected(false);
        binding.viewOne.setSelected(false);
        binding.tvTaskChongzhi.setSelected(true);
        binding.viewTwo.setSelected(true);
        binding.tvTaskFuli.setSelected(false);
        binding.viewThree.setSelected(false);
        // Fragments are added only for the lists that exist, so the second tab's fragment sits at
        // index 1 when the first tab is shown and at index 0 when it is hidden.
        if (binding.reOne.getVisibility() == View.VISIBLE) {
            showFragment(1);
        } else {
            showFragment(0);
        }
    }

    private void onTabFuliClick(View v) {
        binding.tvTaskReward.setSelected(false);
        binding.viewOne.setSelected(false);
        binding.tvTaskChongzhi.setSelected(false);
        binding.viewTwo.setSelected(false);
        binding.tvTaskFuli.setSelected(true);
        binding.viewThree.setSelected(true);
        // The third tab maps to the last fragment in the list, because the activity fragment is
        // the last one renderAdInfo can add; with no fragments the tab changes only its look.
        if (fragments.size() > 0) {
            showFragment(fragments.size() - 1);
        }
    }

    /**
     * Both guide buttons open the strategy page with type 1; the title bar's right button and
     * rich-text links use type 2.
     */
    private void onHelpClick(View v) {
        openCustomerService(1);
    }

    private void onCustomerServiceClick(View v) {
        openCustomerService(1);
    }

    private void toggleExpand(View v) {
        if (!isOpened) {
            isOpened = true;
            binding.tvGameMsg.setVisibility(View.VISIBLE);
            // The label shows the action the next tap will perform, so it reads collapse while the
            // text is shown.
            binding.tvMore.setText("收起");
        } else {
            isOpened = false;
            binding.tvGameMsg.setVisibility(View.GONE);
            binding.tvMore.setText("展开");
        }
    }

    @Override
    public void onRefresh() {
        // Sets the base class counter to one, matching the single request that follows.
        pendingRequests = 1;
        requestAdInfo();
    }

    private void requestAdInfo() {
        // When logged out, no request is made; the dialog is closed and the login screen opened.
        if (ApiRequests.isLoggedIn()) {
            String typeUrl = XIANWAN_HOST + "/try/API/try_api_adInfo?";
            // The %d slots need numeric userId and adid values, or String.format throws
            // IllegalFormatConversionException. The value stored under "android_imei" is sent as
            // msaoaid, and ptype=2 matches the leading "2" in computeKeycode.
            String infoUrl = typeUrl + String.format("ptype=2&androidosv=%s&msaoaid=%s&appid=%s&deviceid=%s&appsign=%d&adid=%d&xwversion=2",
                    Build.VERSION.SDK, YdApplication.getInstance().getString("android_imei", ""), "APP_ID_PLACEHOLDER", YdApplication.getInstance().getPhoneDeviceId(), YdApplication.getInstance().getUserEntity().userId, pendingRetryCount);
            // The keycode is appended last and is computed from the same fields, so the query
            // values and the signature must stay in step.
            String keycodeUrl = infoUrl + "&keycode=" + computeKeycode();
            Logger.error("闲玩请求详情地址", keycodeUrl);
            HttpHelper.getQuiet(keycodeUrl, new XianwanBaseResultHandler(activity, XianwanBaseResult.class) {
                @Override
                public void onResult(XianwanBaseResult result) {
                    // A null result leaves baseResult and the screen unchanged.
                    super.onResult(result);
                    if (result != null) {
                        baseResult = result;
                        renderAdInfo();
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                }

                // The refresh spinner and loading dialog are cleared here, once the request
                // finishes.
                @Override
                public void onFinish() {
                    super.onFinish();
                    endRefreshLoad();
                    dismissLoadingDialog();
                }
            });
        } else {
            dismissLoadingDialog();
            ActivityLauncher.openLogin(activity, "");
        }
    }

    private void renderAdInfo() {
        if (baseResult != null) {
            // Fills the header, tabs, countdown and button from baseResult. Every list and
            // sub-object is null-checked before use, except where noted below.
            if (baseResult.supportAndroidQ) {
                binding.tvAndroid.setText("支持安卓10");
            } else {
                binding.tvAndroid.setText("暂不支持安卓10");
            }
            // Shows the local user id next to the id returned by the service.
            binding.tvUserId.setText("" + YdApplication.getInstance().getUserEntity().userId);
            binding.tvVipNum.setText("" + baseResult.userId);
            if (baseResult.ADInfo != null) {
                if (baseResult.ADInfo.awardName != null && baseResult.ADInfo.awardName.size() > 0) {
                    try {
                        // All three tabs are hidden first, so each refresh rebuilds tab visibility
                        // from the new response alone.
                        goneViews(binding.reOne, binding.reTwo, binding.reThree);
                        if (baseResult.ADInfo.awardList != null) {
                            if (baseResult.ADInfo.awardList.award0 != null && baseResult.ADInfo.awardList.award0.size() > 0) {
                                // On the first response the fragment gets its list as JSON in its
                                // arguments. On later refreshes the new list is pushed to the
                                // existing fragment, but only once isReady returns true.
                                if (rewardFragment == null) {
                                    rewardFragment = new XianwanTaskRewardFragment();
                                    fragments.add(rewardFragment);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("com.belnelin.cdy.key_data", new Gson().toJson(baseResult.ADInfo.awardList.award0));
                                    rewardFragment.setArguments(bundle);
                                } else {
                                    if (rewardFragment.isReady()) {
                                        rewardFragment.showAwards(baseResult.ADInfo.awardList.award0);
                                    }
                                }
                                showViews(
                                        binding.reOne
                                );
                                // Tab labels come from awardName by position, counting only the
                                // tabs already shown. The first visible tab always uses index 0.
                                binding.tvTaskReward.setText(baseResult.ADInfo.awardName.get(0));
                                binding.tvTaskReward.setSelected(true);
                                binding.viewOne.setSelected(true);
                                binding.tvTaskChongzhi.setSelected(false);
                                binding.viewTwo.setSelected(false);
                                binding.tvTaskFuli.setSelected(false);
                                binding.viewThree.setSelected(false);
                            }
                            if (baseResult.ADInfo.awardList.award1 != null && baseResult.ADInfo.awardList.award1.size() > 0) {
                                if (chongzhiFragment == null) {
                                    chongzhiFragment = new XianwanTaskChongzhiFragment();
                                    fragments.add(chongzhiFragment);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("com.belnelin.cdy.key_data", new Gson().toJson(baseResult.ADInfo.awardList.award1));
                                    chongzhiFragment.setArguments(bundle);
                                } else {
                                    if (chongzhiFragment.isReady()) {
                                        chongzhiFragment.showAwards(baseResult.ADInfo.awardList.award1);
                                    }
                                }
                                // When the first tab was not shown, this tab becomes the first
                                // visible one: it takes awardName index 0 and becomes the selected
                                // tab.
                                if (binding.reOne.getVisibility() == View.GONE) {
                                    binding.tvTaskChongzhi.setText(baseResult.ADInfo.awardName.get(0));
                                    binding.tvTaskReward.setSelected(false);
                                    binding.viewOne.setSelected(false);
                                    binding.tvTaskChongzhi.setSelected(true);
                                    binding.viewTwo.setSelected(true);
                                    binding.tvTaskFuli.setSelected(false);
                                    binding.viewThree.setSelected(false);
                                } else {
                                    binding.tvTaskChongzhi.setText(baseResult.ADInfo.awardName.get(1));
                                }
                                showViews(binding.reTwo);
                            }
                        }
                        if (baseResult.activityList != null && baseResult.activityList.size() > 0) {
                            if (fuliFragment == null) {
                                fuliFragment = new XianwanTaskFuliFragment();
                                fragments.add(fuliFragment);
                                Bundle bundle = new Bundle();
                                bundle.putString("com.belnelin.cdy.key_data", new Gson().toJson(baseResult.activityList));
                                fuliFragment.setArguments(bundle);
                            } else {
                                if (fuliFragment.isReady()) {
                                    fuliFragment.showActivities(baseResult.activityList);
                                }
                            }
                            // The activity tab takes index 0 when it is the only tab, index 1 when
                            // only the first tab precedes it, and index 2 otherwise. An index past
                            // the end of awardName throws into the catch below.
                            if (binding.reOne.getVisibility() == View.GONE
                                    && binding.reTwo.getVisibility() == View.GONE) {
                                binding.tvTaskFuli.setText(baseResult.ADInfo.awardName.get(0));
                                binding.tvTaskReward.setSelected(false);
                                binding.viewOne.setSelected(false);
                                binding.tvTaskChongzhi.setSelected(false);
                                binding.viewTwo.setSelected(false);
                                binding.tvTaskFuli.setSelected(true);
                                binding.viewThree.setSelected(true);
                            } else {
                                if (binding.reTwo.getVisibility() == View.GONE) {
                                    binding.tvTaskFuli.setText(baseResult.ADInfo.awardName.get(1));
                                } else {
                                    binding.tvTaskFuli.setText(baseResult.ADInfo.awardName.get(2));
                                }
                            }
                            showViews(binding.reThree);
                        }

                    } catch (Exception e) {
                        // A failure while building tabs is reported with its message and printed.
                        // Tabs already made visible stay visible, and later ones are skipped.
                        EventReporter.reportVersionError(activity, "闲玩原生对接" + e.getMessage());
                        e.printStackTrace();
                    }
                    // Once the tab pass ends, normally or through the catch, the first fragment in
                    // the list is shown if any were created.
                    if (fragments.size() > 0) {
                        showFragment(0);
                    }
                }
                // This reads ADInfo without the null check used above, so it depends on ADInfo
                // being present in the response.
                if (baseResult.ADInfo.baseInfo != null) {
                    binding.tvRegisterMsg.setText(baseResult.ADInfo.baseInfo.appReg ? "试玩信息" : "还未注册");
                    if (StringUtil.isNotEmpty(baseResult.ADInfo.baseInfo.stopTime) && StringUtil.isNotEmpty(baseResult.ADInfo.baseInfo.nowDate)) {
                        // Whole days left are the difference of the two parsed times divided by
                        // 86,400,000 ms, truncated. For example, 3 days and 5 hours gives 3.
                        int day = (int) ((DateUtil.parseDateTimeMillis(baseResult.ADInfo.baseInfo.stopTime) - DateUtil.parseDateTimeMillis(baseResult.ADInfo.baseInfo.nowDate)) / (1000 * 60 * 60 * 24));
                        if (day > 0) {
                            String s = String.valueOf(day);
                            // The count fills two digit boxes: 12 becomes "1" and "2", and 3
                            // becomes "0" and "3". Only the first two digits are shown, and a
                            // count of zero or less leaves the boxes unchanged.
                            if (s.length() > 1) {
                                binding.tvDay1.setText(s.substring(0, 1));
                                binding.tvDay2.setText(s.substring(1, 2));
                            } else {
                                binding.tvDay1.setText("0");
                                binding.tvDay2.setText(s.substring(0, 1));
                            }
                        }
                    }
                    if (StringUtil.isNotEmpty(baseResult.ADInfo.baseInfo.adName)) {
                        adName = baseResult.ADInfo.baseInfo.adName;
                        binding.tvAdTitle.setText(baseResult.ADInfo.baseInfo.adName);
                    }
                    if (StringUtil.isNotEmpty(baseResult.ADInfo.baseInfo.imgUrl)) {
                        ImageLoader.loadImage(binding.imgAd, Uri.parse(baseResult.ADInfo.baseInfo.imgUrl));
                    }
                    if (StringUtil.isNotEmpty(baseResult.ADInfo.baseInfo.appAMoney)) {
                        // The currency character is stripped so only the amount is shown.
                        binding.tvAdPrize.setText(baseResult.ADInfo.baseInfo.appAMoney.replace("元", ""));
                    }
                    if (StringUtil.isNotEmpty(baseResult.ADInfo.baseInfo.appSize)) {
                        binding.tvSize.setText(baseResult.ADInfo.baseInfo.appSize);
                    }
                    // Renders the server's description markup into tvGameMsg. Every link tap is
                    // handled here and reported as consumed by returning true.
                    RichText.b(baseResult.ADInfo.baseInfo.appShowMsg)
                            .a(new k() {
                                @Override
                                public boolean a(String url) {
                                    // This exact link text is treated as a reload request and runs
                                    // the same refresh as pull-to-refresh; any other link opens
                                    // the strategy page with type 2.
                                    if ("javascript:window.location.reload();".equals(url)) {
                                        showLoadingDialog(activity);
                                        onRefresh();
                                    } else {
                                        openCustomerService(2);
                                    }
                                    return true;
                                }
                            }).a(binding.tvGameMsg);
                    // A limit of 1 shows a disabled button. A limit of 0 shows it only when
                    // butInfo exists, and any other value leaves the bottom bar as it was.
                    if (baseResult.ADInfo.baseInfo.limit == 1) {
                        binding.llBottom.setVisibility(View.VISIBLE);
                        updateActionButton("您无法体验这个任务", false);
                    } else if (baseResult.ADInfo.baseInfo.limit == 0 && baseResult.ADInfo.butInfo != null) {
                        binding.llBottom.setVisibility(View.VISIBLE);
                        // When isLocalAPP is 0 and a package name exists, the later call with the
                        // enabled state is what remains on the button. When isLocalAPP is 0 and
                        // the package name is empty, no update is made.
                        if (baseResult.ADInfo.butInfo.isLocalAPP == 0) {
                            if (StringUtil.isNotEmpty(baseResult.ADInfo.baseInfo.pageName)) {
                                if (AppHelper.getInstance().isAppInstalled(activity, baseResult.ADInfo.baseInfo.pageName)) {
                                    updateActionButton("您无法体验这个任务", false);
                                } else {
                                    updateActionButton("立即试玩", true);
                                }
                                updateActionButton("立即试玩", true);
                            }
                        } else {
                            updateActionButton("立即试玩", true);
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-empty button name from the server wins over defaultText. The flag alone decides
     * whether the button is enabled and which background color it gets.
     */
    private void updateActionButton(String defaultText, boolean config) {
        // baseResult and its ADInfo must be non-null here; every caller reaches this only after
        // both are known.
        if (baseResult.ADInfo.butInfo != null && StringUtil.isNotEmpty(baseResult.ADInfo.butInfo.butName)) {
            binding.progressView.setBtn(baseResult.ADInfo.butInfo.butName);
        } else {
            binding.progressView.setBtn(defaultText);
        }
        if (config) {
            binding.progressView.setEnabled(true);
            binding.progressView.setBgColor(getResources().getColor(R.color.commen_facc17));
        } else {
            binding.progressView.setEnabled(false);
            binding.progressView.setBgColor(getResources().getColor(R.color.commen_e6e6e6));
        }
    }

    /**
     * Builds the signature input by concatenating, in this fixed order, "2", the device id, the
     * stored "android_imei" value, the SDK string, the app id, the user id, the adid and the
     * secret. Changing any field or the order changes the encoded keycode for every request.
     */
    public String computeKeycode() {
        String imeiVal = "2" + YdApplication.getInstance().getPhoneDeviceId()
                + YdApplication.getInstance().getString("android_imei", "")
                + Build.VERSION.SDK + "APP_ID_PLACEHOLDER"
                + YdApplication.getInstance().getUserEntity().userId
                + pendingRetryCount
                + "APP_SECRET_PLACEHOLDER";
        return SignUtil.encode(imeiVal);
    }

    /**
     * Mirrors requestAdInfo, with action=UserClick and ctype=1 added. The response decides how the
     * app is obtained.
     */
    private void requestAdClick() {
        if (ApiRequests.isLoggedIn()) {
            String typeUrl = XIANWAN_HOST + "/try/API/try_api_adClick?";
            // The same numeric-format rule applies: userId and adid must be integer types for the
            // %d slots.
            String clickUrl = typeUrl + String.format("action=UserClick&ptype=2&androidosv=%s&msaoaid=%s&appid=%s&deviceid=%s&appsign=%d&adid=%d&ctype=1",
                    Build.VERSION.SDK, YdApplication.getInstance().getString("android_imei", ""), "APP_ID_PLACEHOLDER", YdApplication.getInstance().getPhoneDeviceId(), YdApplication.getInstance().getUserEntity().userId, pendingRetryCount);
            String keycodeUrl = clickUrl + "&keycode=" + computeKeycode();
            Logger.error("闲玩请求详情地址下载地址", keycodeUrl);
            HttpHelper.getQuiet(keycodeUrl, new XianwanJsonHandler(activity, XianwanDownUrlResult.class) {
                @Override
                public void onResult(XianwanDownUrlResult result) {
                    super.onResult(result);
                    if (result != null) {
                        // Status 1 with downType "0" downloads the APK inside the app. Any other
                        // downType opens APPUrl with ACTION_VIEW. A status other than 1 only shows
                        // the server's message.
                        if (result.getStatus() == 1) {
                            if ("0".equals(result.getDownType())) {
                                downUrlResult = result;
                                startDownload();
                            } else {
                                Uri uri = Uri.parse(result.getAPPUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.showToast(activity, result.getMsg());
                        }
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoadingDialog();
                }
            });
        } else {
            // The logged-out branch opens login but does not close the loading dialog that
            // onTryClick showed.
            ActivityLauncher.openLogin(activity, "");
        }
    }

    public void startDownload() {
        String apkDir = StorageUtil.getApkDir(context);
        // The file location joins the APK dir, the package name and the last URL segment with no
        // separator between them. For example, package "a.b" and URL ".../x/game.apk" give apkDir
        // + "a.bgame.apk".
        String targetPath = apkDir + downUrlResult.getPackageName() + downUrlResult.getAPPUrl().substring(downUrlResult.getAPPUrl().lastIndexOf("/") + 1);
        // The joined name comes from the server, so a name whose canonical form leaves apkDir
        // stops the download before anything is written.
        if (!isInsideDir(apkDir, targetPath)) {
            Logger.error("闲玩下载路径无效", targetPath);
            return;
        }
        downloadPath = targetPath;
        // The true flag tells FileDownloader to treat downloadPath as a directory, so the file
        // name is chosen at download time and getTargetFilePath is read on completion. Progress
        // callbacks are capped at 300 and speed is refreshed at most every 400 ms.
        downloadTask = FileDownloader.getImpl().create(downUrlResult.getAPPUrl())
                .setPath(downloadPath, true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("闲玩下载pending", "pending " + "taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Percent is soFar/total times 100, truncated; for example, 512 of 2048
                        // bytes gives 25. The double division means a total of 0 does not throw
                        // ArithmeticException.
                        binding.progressView.setProgress((int) (soFarBytes * 1.0 / totalBytes * 100));
                        Log.d("闲玩下载progress", "progress " + "taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes + ",speed:" + task.getSpeed());
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.d("闲玩下载blockComplete", "blockComplete " + "taskId:" + task.getId() + ",filePath:" + task.getPath() + ",fileName:" + task.getFilename() + ",speed:" + task.getSpeed() + ",isReuse:" + task.isReusedOldFile());
                        // The installer starts only when the library reports a final file path.
                        if (!TextUtils.isEmpty(task.getTargetFilePath())) {
                            AppHelper.getInstance().installApk(activity, task.getTargetFilePath());
                        }
                        // blockComplete 在下载线程回调，按钮回到主线程再改
                        runOnUiThread(() -> {
                            if (baseResult.ADInfo.butInfo != null && StringUtil.isNotEmpty(baseResult.ADInfo.butInfo.butName)) {
                                binding.progressView.setBtn(baseResult.ADInfo.butInfo.butName);
                            } else {
                                binding.progressView.setBtn("立即试玩");
                            }
                        });
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d("闲玩下载completed", "completed " + "taskId:" + task.getId() + ",isReuse:" + task.isReusedOldFile());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("闲玩下载paused", "paused " + "taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.d("闲玩下载error", "error " + "taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d("闲玩下载warn", "warn " + "taskId:" + task.getId());
                    }
                });
        // start() returns the task id that pauseDownload needs later.
        downloadTaskId = downloadTask.start();
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the check. The
     * separator is appended to the base so "/data/apk2/x" does not pass as inside "/data/apk". Any
     * IOException counts as outside.
     */
    private boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void pauseDownload() {
        Log.d("DownloadTask", "pause_single task:" + downloadTaskId);
        // Pauses only the task whose id was saved; with no download started, the id is still 0.
        FileDownloader.getImpl().pause(downloadTaskId);
    }

    public void rightAnim(View view) {
        // The cast requires R.anim.task_cpl_right to be a single translate animation; a set or
        // another type would throw ClassCastException.
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(activity, R.anim.task_cpl_right);
        view.startAnimation(translateAnimation);

        // The listener is attached after startAnimation, which works because the end callback
        // fires only when the animation finishes.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setAnimation(null);   //取消View动画
                view.setVisibility(View.GONE);  //当动画结束后,该界面消失
                binding.llGonglueBan.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Opens the strategy page in the in-app help view, using the same signed query as the info
     * request plus a type value. Callers pass 1 from the guide buttons and 2 from the title bar
     * and description links.
     */
    public void openCustomerService(int type) {
        if (ApiRequests.isLoggedIn()) {
            String typeUrl = XIANWAN_HOST + "/try/try_cpl_strategy.aspx?";
            String serviceUrl = typeUrl + String.format("ptype=2&androidosv=%s&msaoaid=%s&appid=%s&deviceid=%s&appsign=%d&adid=%d&xwversion=2&type=%d",
                    Build.VERSION.SDK, YdApplication.getInstance().getString("android_imei", ""), "APP_ID_PLACEHOLDER", YdApplication.getInstance().getPhoneDeviceId(), YdApplication.getInstance().getUserEntity().userId, pendingRetryCount, type);
            String keycodeUrl = serviceUrl + "&keycode=" + computeKeycode();
            Logger.error("打印闲玩客服地址", keycodeUrl);
            ActivityLauncher.openHelpPageWithTitle(activity, keycodeUrl, "", true);
        } else {
            ActivityLauncher.openLogin(activity, "");
        }
    }

    /**
     * Opens the award page with the same signed query as the info request and no type parameter.
     */
    public void openAwardPage() {
        if (ApiRequests.isLoggedIn()) {
            String typeUrl = XIANWAN_HOST + "/getaward?";
            String awardUrl = typeUrl + String.format("ptype=2&androidosv=%s&msaoaid=%s&appid=%s&deviceid=%s&appsign=%d&adid=%d&xwversion=2",
                    Build.VERSION.SDK, YdApplication.getInstance().getString("android_imei", ""), "APP_ID_PLACEHOLDER", YdApplication.getInstance().getPhoneDeviceId(), YdApplication.getInstance().getUserEntity().userId, pendingRetryCount);
            String keycodeUrl = awardUrl + "&keycode=" + computeKeycode();
            Logger.error("打印闲玩客服地址", keycodeUrl);
            ActivityLauncher.openHelpPageWithTitle(activity, keycodeUrl, "", true);
        } else {
            ActivityLauncher.openLogin(activity, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses any running download so it does not keep writing after the screen is gone.
        pauseDownload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set on every pause, so coming back, for example from the installer or the
        // help page, reloads the task and shows the loading dialog.
        if (isDialogShown) {
            isDialogShown = false;
            showLoadingDialog(activity);
            onRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isDialogShown = true;
    }
}
