/*
 * Hosts a web page whose address comes from the remote "tuia_config" entry, and counts how often
 * that page loads a resource whose decoded URL contains one of the configured key fragments.
 * onCreate sets up the WebView and its clients and wires the title bar and buttons; loadConfig
 * then fetches the config and loads the turntable URL. Each counted hit updates the
 * drawCount/turntableTimes label and starts a bouncing hint. Once the count reaches
 * turntableTimes, the bottom button stops reloading the page and requests a reward instead; a
 * successful result opens a RewardDialog whose onReloadStart callback finishes the activity. A
 * first-run guide overlay appears after the first full load until a stored flag is set.
 */
package com.belnelin.cdy.welfare.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.NetworkUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.binding.TuiaWebviewBinding;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.event.EventSender;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.welfare.RewardDialog;
import com.belnelin.cdy.welfare.request.TuiaRewardRequest;
import com.belnelin.cdy.welfare.entity.TuiaConfigEntity;
import com.belnelin.cdy.welfare.result.TuiaMoneyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * The count, the debounce time and the animator are shared between the WebViewClient callbacks and
 * the click handlers, all as fields of this activity.
 */
public class TuiaWebViewActivity extends BaseActivity {
    private TuiaWebviewBinding binding;
    private ObjectAnimator hintAnimator;
    /**
     * Both are set by loadConfig; turntableKeyUrls is a '|'-separated list of fragments matched
     * against decoded resource URLs.
     */
    private String turntableUrl,turntableKeyUrls;
    /**
     * Number of counted key-URL hits since the activity was created; it is only ever incremented
     * here.
     */
    private int drawCount;
    /**
     * Default target of 4, used until loadConfig replaces it with the configured turntable_times.
     */
    private int turntableTimes = 4;
    /**
     * Time of the last counted hit; further hits within 2000 ms of it are ignored.
     */
    private long lastHitTime;
    /**
     * Limits the automatic guide to one showing per activity instance, because progress can reach
     * 100 on every page load.
     */
    private boolean guideShown;
    /**
     * Held while a dialog exists, so repeated reward results do not stack dialogs.
     */
    private RewardDialog rewardDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TuiaWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWebView();
        onSetupData();
        loadConfig();
    }

    private void setupWebView() {
        binding.wvData.getSettings().setJavaScriptEnabled(true);
        // Exposes TuiaJavaScriptInterface to page scripts as window.android, so the page can call
        // jumpTo, gotoKefu, onBack and toToastShow.
        binding.wvData.addJavascriptInterface(new TuiaJavaScriptInterface(activity), "android");//设置Js

        binding.wvData.getSettings().setDomStorageEnabled(true);
        //setSupportZoom 设置是否支持变焦
        binding.wvData.getSettings().setSupportZoom(true);
        //setTextZoom 设置页面字体变焦倍数，适应不同分辨率
        binding.wvData.getSettings().setTextZoom(100);
        //setBuiltInZoomControls 设置是否启用内置的缩放控件
        binding.wvData.getSettings().setBuiltInZoomControls(true);
        //setDisplayZoomControls设置是否隐藏原生的缩放控件
        binding.wvData.getSettings().setDisplayZoomControls(false);
        if (true) {
            //自适应屏幕
            binding.wvData.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //setLoadWithOverviewMode（boolean overview） 设置WebView是否使用预览模式加载界面。
            binding.wvData.getSettings().setLoadWithOverviewMode(true);
            //setUseWideViewPort （boolean use）设置是否使用WebView推荐使用的窗口，使用html的viewport标签或者使用wideviewport特性，默认false
            binding.wvData.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            binding.wvData.getSettings().setUseWideViewPort(true);
        }
        binding.wvData.getSettings().setAppCacheEnabled(true);
        // setDatabaseEnabled 设置是否启用数据库
        binding.wvData.getSettings().setDatabaseEnabled(true);
        binding.wvData.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.error("进度条","="+newProgress);
                // Progress 100 hides the bar and stops the hint animation; any lower value shows
                // the bar with the current percentage.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                    if (null != hintAnimator) {
                        hintAnimator.cancel();
                        hintAnimator = null;
                    }
                    //只在首次加载显示，且只在加载进度100首次显示
                    if (!YdApplication.getInstance().getBoolean("sp_webview_guide",false) && !guideShown){
                        guideShown = true;
                        showGuide(true);
                    }
                }else{
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }

            }
        });
        binding.wvData.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.error("加载的url",url);
                // http and https links stay inside the WebView; any other scheme, such as a custom
                // app link, goes to the system as a browsable VIEW intent, and returning true
                // cancels the WebView load.
                if (url.startsWith("http")
                        || url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // 设置FLAG_ACTIVITY_NEW_TASK与FLAG_ACTIVITY_SINGLE_TOP
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // 设置intent的类别为CATEGORY_BROWSABLE
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.ppvData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.ppvData.setVisibility(View.GONE);
                binding.wvData.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onLoadResource(WebView view, String urlT) {
                super.onLoadResource(view, urlT);
                String url = urlT;
                try {
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                Logger.error("url11111",url);
                if (StringUtil.isNotEmpty(turntableKeyUrls)) {
                    // For example, "a/draw|b/prize" splits into two fragments; the first fragment
                    // contained in the URL counts as a hit and the loop breaks, so one resource
                    // adds at most one draw.
                    String[] split = turntableKeyUrls.split("\\|");
                    if (split.length > 0){
                        for (String s : split) {
                            if (url.contains(s)) {
                                // A hit within 2000 ms of the previous counted hit returns without
                                // counting, so a burst of matching resources adds a single draw.
                                if (System.currentTimeMillis() - lastHitTime < 2000) {
                                    //防抖
                                    return;
                                }

                                drawCount++;
                                if (drawCount > 0){
                                    binding.llAnim.setVisibility(View.VISIBLE);
                                    startAnim(binding.llAnim);
                                }else{
                                    binding.llAnim.setVisibility(View.GONE);
                                    //如果在加载中，停止动画
                                    if (null != hintAnimator) {
                                        hintAnimator.cancel();
                                        hintAnimator = null;
                                    }
                                }

                                // Once hits reach the configured target (for example 4 of 4), the
                                // texts change and onDrawClick requests the reward instead of
                                // reloading the page.
                                if (drawCount >= turntableTimes){
                                    binding.tvStatus.setText("恭喜您完成抽奖，点击下方按钮抽奖");
                                    binding.tvSign.setText("完成抽奖");
                                }

                                // The label reads as hits over target, for example "3/4" after the
                                // third counted hit.
                                binding.tvNum.setText(drawCount + "/" + turntableTimes);
                                // Updated only on counted hits, so the 2000 ms window is measured
                                // from the last hit that was actually counted.
                                lastHitTime = System.currentTimeMillis();
                                break;
                            }
                        }

                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.showToast(context, "网络连接异常，请检查网络");
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
                if (request.startsWith("http") || request.startsWith("https")) {
                    return super.shouldInterceptRequest(view, request);
                }
                // 子资源请求不拉起外部应用，外部应用只在页面跳转时打开（shouldOverrideUrlLoading）
                return super.shouldInterceptRequest(view, "");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        binding.vTitle.setTitle("抽奖");
        AppHelper.getInstance().applyUnderlineAntiAlias(binding.tvGong);
        binding.vTitle.setCha(this::onCloseClick);
        binding.vTitle.setListener(() -> {
            onBackPressed();
        });
        binding.tvGong.setOnClickListener(this::onGuideButtonClick);
        binding.tvSign.setOnClickListener(this::onDrawClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onGuideButtonClick(View view) {
        showGuide(false);
    }

    private void onDrawClick(View view) {
        // Below the target, the button hides the hint and reloads the turntable page; at or above
        // it, the button asks the server for the reward.
        if (drawCount >= turntableTimes){
            requestReward();
        }else{
            binding.llAnim.setVisibility(View.GONE);
            if (null != hintAnimator) {
                hintAnimator.cancel();
                hintAnimator = null;
            }
            binding.wvData.loadUrl(turntableUrl);
        }
    }

    private void loadConfig() {
        // A loading dialog stays up until a callback runs; onFinished shows the empty-address
        // toast and closes the activity.
        showLoadingDialog(context);
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"tuia_config"}, new StringListLoadCallback() {

            @Override
            public void onFinished() {
                ToastUtil.showToast(context, "加载地址为空，请重试");
                dismissLoadingDialog();
                TuiaWebViewActivity.this.finish();
            }

            @Override
            public void onStringsLoaded(List<String> stringList) {
                dismissLoadingDialog();
                // Only the first string is used. It must be JSON that maps onto TuiaConfigEntity,
                // from which turntable, turntableKeyUrl and turntable_times are read.
                if (stringList != null && stringList.size() > 0 && StringUtil.isNotEmpty(stringList.get(0))) {
                    try {
                        TuiaConfigEntity entity = JSONObject.parseObject(stringList.get(0), TuiaConfigEntity.class);
                        // A null entity leaves the activity open with nothing loaded.
                        if (entity != null) {
                            turntableUrl = entity.turntable;
                            turntableKeyUrls = entity.turntableKeyUrl;
                            turntableTimes = entity.turntable_times;
                            binding.tvNum.setText("0/" + turntableTimes);
                            if (StringUtil.isNotEmpty(turntableUrl)) {
                                //加载推啊
                                binding.wvData.loadUrl(turntableUrl);
                            } else {
                                ToastUtil.showToast(context, "加载地址为空，请重试");
                                dismissLoadingDialog();
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.error("推啊数据转换异常", e.getMessage());
                        ToastUtil.showToast(context, "加载地址为空，请重试");
                    }

                } else {
                    ToastUtil.showToast(context, "加载地址为空，请重试");
                    dismissLoadingDialog();
                    finish();
                }
            }
        });
    }

    /**
     * Sends TuiaRewardRequest. A success result opens the reward dialog with data.reward,
     * otherwise the server message is toasted; onComplete dismisses the loading dialog shown here.
     */
    private void requestReward() {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new TuiaRewardRequest(), new JsonResponseHandler(activity, TuiaMoneyResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TuiaMoneyResult moneyResult = (TuiaMoneyResult) result;
                if (moneyResult != null) {
                    if (moneyResult.isSuccess()) {
                        showRewardDialog(moneyResult.data.reward);
                    }else {
                        ToastUtil.showToast(activity, result.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }


    // 上下往复的提示动画
    public void startAnim(View v) {
        // The animator is built once, for the first view passed, and reused; callers null it after
        // cancel, so the next hit builds a fresh one. It runs forever, moving 0 to 10 dp down and
        // back, 600 ms each way.
        if (hintAnimator == null) {
            hintAnimator = ObjectAnimator.ofFloat(v, "translationY", 0f, DisplayUtil.dpToPx(activity, 10));
        }
        hintAnimator.setRepeatCount(ValueAnimator.INFINITE);
        hintAnimator.setDuration(600);
        hintAnimator.setRepeatMode(ValueAnimator.REVERSE);
        hintAnimator.start();
    }


    /**
     * The platform calls these annotated methods from page JavaScript on a WebView background
     * thread, not the main thread.
     */
    public class TuiaJavaScriptInterface {
        Context context;

        TuiaJavaScriptInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void jumpTo(String jsonStr) {
            try {
                // Parse and launch exceptions are both caught and logged, so malformed JSON from
                // the page only produces a log entry.
                JumpEntity parse = JSON.parseObject(jsonStr, JumpEntity.class);
                ActivityLauncher.jumpByEntity(activity, parse, "");
            } catch (Exception e) {
                Logger.error("推啊页面数据转换异常", e.getMessage());
            }
        }

        @JavascriptInterface
        public void gotoKefu() {
            ActivityLauncher.openKefuHelp(activity);
        }

        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void toToastShow(String value) {
            // Appending "" turns a null argument into the text "null" instead of passing null on.
            ToastUtil.showToast(activity, value + "");
        }
    }


    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, even one that only steps back through WebView
        // history, so any close through back reports OK.
        setResult(RESULT_OK);
        if (binding.wvData.canGoBack()) {
            binding.wvData.goBack();// 返回前一个页面
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // Cache, form data, history and SSL choices are cleared first; destroy must come last
        // because the WebView cannot be used after it.
        binding.wvData.clearCache(true);
        binding.wvData.clearFormData();
        binding.wvData.clearHistory();
        binding.wvData.clearSslPreferences();
        binding.wvData.destroy();
        super.onDestroy();

    }

    /**
     * alwaysShow(true) makes the library show all three pages on every call, whatever its label
     * record says. The once-only rule comes from the caller's sp_webview_guide check, and only
     * calls with showSp true store that flag on removal.
     */
    public void showGuide(boolean showSp) {
        NewbieGuide.with(activity).setLabel("signWebViewPage")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        Logger.error(activityName, "NewbieGuide onShowed: ");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        Logger.error(activityName, "NewbieGuide  onRemoved: ");
                        if (showSp) {
                            YdApplication.getInstance().putBoolean2("sp_webview_guide", true);
                        }
                    }
                })
                .setOnPageChangedListener(TuiaWebViewActivity::onGuidePageChanged)
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.guide_webview_one)
                        .setOnLayoutInflatedListener(TuiaWebViewActivity::onGuideOne))
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.guide_webview_two)
                        .setOnLayoutInflatedListener(TuiaWebViewActivity::onGuideTwo))
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.guide_webview_three)
                        .setOnLayoutInflatedListener(TuiaWebViewActivity::onGuideThree))
                .show();
    }


    private static void onGuideTwo(View view, Controller controller) {
    }

    private static void onGuidePageChanged(int page) {
    }

    private static void onGuideOne(View view, Controller controller) {
    }

    private static void onGuideThree(View view, Controller controller) {
        // On the third guide page, img1 is hidden and img2 is shown in the inflated layout.
        ImageView img1 = view.findViewById(R.id.img1);
        ImageView img2 = view.findViewById(R.id.img2);
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.VISIBLE);
    }

    // 显示领奖弹框
    public void showRewardDialog(float reward) {
        // The dialog is built only when none is held, so a call while one exists keeps the first
        // reward amount. The isFinishing check prevents showing over a closing activity.
        if (rewardDialog == null) {
            rewardDialog = new RewardDialog(activity, reward, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    // Posts the success event before finishing the activity.
                    EventSender.getInstance().postKeyValue("推啊任务领取成功","success");
                    activity.finish();
                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        if (!activity.isFinishing() && !rewardDialog.isShowing()) {
            rewardDialog.show();
        }
        // Clearing the field on dismiss lets the next reward build a new dialog with its own
        // amount.
        rewardDialog.setOnDismissListener(this::onRewardDialogDismiss);
    }

    private void onRewardDialogDismiss(DialogInterface dialog) {
        rewardDialog = null;
    }

}
