/*
 * Hosts a web page for a sign-in or lottery turntable and counts how many times the page loads
 * resources whose decoded URL contains a configured key fragment. The type extra selects the mode.
 * Type 0 counts to a fixed 3. Type 1 keeps a per-day count in app preferences against a configured
 * target. Type 2 counts against a target passed in the intent and claims a reward over HTTP once
 * that target is reached. onCreate reads the extras, onSetupData binds the views and configures
 * the WebView, and then the page loads; the WebView callbacks, click handler and animation all
 * share signCount, targetCount, type and the single animator.
 */
package com.belnelin.cdy.activity.webview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.NetworkUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.task.DialogH5DownloadActivity;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.sign.RewardLotteryTaskRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.util.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SignWebView extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar, pageProgressBar;
    private String url, packageId;
    private String title;
    private TitleView titleView;
    private boolean fullScreen, statusBarDarkFont;
    /**
     * Mode selector read from the intent: 0, 1 or 2. Each UI branch in this class tests it, and
     * any other value makes those branches do nothing.
     */
    private int type;
    private String statusBarColor;
    private TextView gongText;
    private LinearLayout animLayout;
    private TextView statusText;

    /**
     * One shared bounce animator. Every stop path cancels it and sets it to null, so the next
     * startAnim builds a fresh one.
     */
    private ObjectAnimator animator;

    /**
     * Bounces the view 10dp down and back, 600 ms each way, with no end. An existing animator is
     * reused with the target it was first built for, and calling start again restarts it from the
     * beginning.
     */
    public void startAnim(View target) {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(target, "translationY", 0, DisplayUtil.dpToPx(activity, 10));
        }
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(600);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_webview);
        fullScreen = getIntent().getBooleanExtra("com.belnelin.cdy.key_data", false);
        // The key_id extra lands in pendingRetryCount. Type 2 uses it as its target, and it is
        // also forwarded to the download dialog.
        pendingRetryCount = getIntent().getIntExtra("com.belnelin.cdy.key_id", 0);
        type = getIntent().getIntExtra("com.belnelin.cdy.key_type", 0);
        packageId = getIntent().getStringExtra("com.belnelin.cdy.key_package_id");
        url = getIntent().getStringExtra("com.belnelin.cdy.key_url");
        title = getIntent().getStringExtra("com.belnelin.cdy.key_title");
        statusBarColor = getIntent().getStringExtra("com.belnelin.cdy.key_status_bar_color");
        // This must run before the type branch below, because that branch writes to statusText,
        // signText and numText, which are only assigned inside onSetupData.
        onSetupData();
        // Type 2 takes its target from the intent. For example, key_id 5 gives targetCount 5 and
        // the counter shows "0/5".
        if (type == 2) {
            targetCount = pendingRetryCount;
            statusText.setText("马上就能完成抽奖了，点击再抽一次");
            signText.setText("再抽一次");
            numText.setText("0/" + targetCount);
        } else if (type == 0) {
            targetCount = 3;
        } else if (type == 1) {
            // The type 1 target arrives asynchronously. Until the callback runs, the default of 3
            // applies. Integer.valueOf throws if the config text is not a plain integer.
            ApiRequests.loadConfig(activity, "todayTask_lotteryTime", new ActionCallback() {
                @Override
                public void onConfirmWithText(String content) {
                    targetCount = Integer.valueOf(content);
                }

                @Override
                public void onConfirm() {

                }
            });
        }
        // Resource counting in onLoadResource is skipped while this field is still empty.
        // Resources loaded before this callback returns are therefore never counted.
        ApiRequests.loadConfig(SignWebView.this.activity, "turntableKeyUrl", new ActionCallback() {
            @Override
            public void onConfirmWithText(String content) {
                turntableKeyUrl = content;
            }

            @Override
            public void onConfirm() {

            }
        });
        // The first load happens only after onSetupData has installed the clients, so progress and
        // resource callbacks apply from the first request.
        loadUrl();
    }


    private String turntableKeyUrl;

    /**
     * Number of key hits needed to finish. Types 0 and 2 compare it against signCount, and type 1
     * compares it against the stored daily count.
     */
    private int targetCount = 3;
    /**
     * Key hits seen by this activity instance only. It is not persisted and starts at 0 for each
     * new screen.
     */
    private int signCount;
    private TextView signText;
    private TextView numText;
    /**
     * Keeps the guide from popping up again each time a later load reaches 100%.
     */
    private boolean guideShown;

    @Override
    public void onSetupData() {
        gongText = findViewById(R.id.tv_gong);
        AppHelper.getInstance().applyUnderlineAntiAlias(gongText);
        gongText.setOnClickListener(this);
        statusText = findViewById(R.id.tv_status);
        animLayout = findViewById(R.id.ll_anim);
        // The bouncing hint stays hidden until the first counted key hit.
        animLayout.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.v_title);
        webView = findViewById(R.id.wv_data);
        pageProgressBar = findViewById(R.id.ppv_data);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitle(title);
        } else {
            titleView.setTitle("帮助");
        }
        // The close button finishes the screen for types 1 and 2. Type 0 ignores it.
        titleView.setCha(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    finish();
                } else if (type == 0) {

                } else if (type == 2) {
                    finish();
                }
            }
        });

        // There are three status bar styles. Full screen hides the title with white icons. A
        // colour string from the intent hides the title and tints the bar. Otherwise the title
        // stays visible over a white bar with dark icons.
        if (fullScreen) {
            titleView.setVisibility(View.GONE);
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .flymeOSStatusBarFontColor(R.color.white)
                    .fullScreen(true)
                    .init();
        } else {
            if (StringUtil.isNotEmpty(statusBarColor)) {
                titleView.setVisibility(View.GONE);
                ImmersionBar.with(this)
                        .reset()
                        .statusBarColor(statusBarColor, 1f)
                        .statusBarDarkFont(true, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.black)
                        .fullScreen(true)
                        .init();
            } else {
                titleView.setVisibility(View.VISIBLE);
                ImmersionBar.with(this)
                        .reset()
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.black)
                        .fullScreen(true)
                        .init();
            }
        }
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach SignJavaScriptInterface through the global name "android", for
        // example android.onBack().
        webView.addJavascriptInterface(new SignJavaScriptInterface(activity), "android");

        webView.getSettings().setDomStorageEnabled(true);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // Pinning text zoom to 100 keeps the system font size from rescaling the page text.
        webView.getSettings().setTextZoom(100);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        //自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(true);
        //启用数据库
        webView.getSettings().setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.error("进度条","="+newProgress);
                // At 100% the progress bar and the bounce stop. For types 1 and 2 the guide then
                // shows once per instance, unless the sp_webview_guide flag is already set.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (animator != null) {
                        animator.cancel();
                        animator = null;
                    }
                    if (!YdApplication.getInstance().getBoolean("sp_webview_guide", false)) {
                        if (type == 0) {

                        } else if (type == 1) {
                            if (!guideShown) {
                                guideShown = true;
                                showGuide(true);
                            }
                        } else if (type == 2) {
                            if (!guideShown) {
                                guideShown = true;
                                showGuide(true);
                            }
                        }
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                Logger.error("加载的url",url1);
                // Because every https URL also starts with "http", only schemes other than http(s)
                // reach this branch. Those are handed to whatever app handles the scheme, and if
                // none does, the exception is ignored.
                if (!url1.startsWith("http") && !url1.startsWith("https")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    // Returning true stops the WebView from trying to load the non-web scheme
                    // itself.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url1);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageProgressBar.setVisibility(View.GONE);
                // Once a page finishes, the WebView switches to a hardware layer.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onLoadResource(WebView view, String url1) {
                super.onLoadResource(view, url1);
                String decodeUrl = url1;
                // URL-decoding lets the key fragments match even when the request percent-encodes
                // those characters. If decoding fails, the raw URL is used instead.
                try {
                    decodeUrl = URLDecoder.decode(url1, "utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                Logger.error("url11111", decodeUrl);
                // For type 1 the labels are refreshed from the stored daily count on every
                // resource load, even when no key matches.
                if (type == 1) {
                    int taskKey = app.getInt("sp_today_task_num", 0);
                    if (taskKey >= targetCount) {
                        statusText.setText("恭喜您完成抽奖，点击下方按钮抽奖");
                        signText.setText("完成抽奖");
                    } else {
                        statusText.setText("马上就能完成抽奖了，点击再抽一次");
                        signText.setText("再抽一次");
                    }
                    numText.setText(taskKey + "/" + targetCount);
                }

                // 每加载一次命中转盘关键地址的资源，计为一次抽奖
                if (StringUtil.isNotEmpty(turntableKeyUrl)) {
                    String keyUrl = AppHelper.getInstance().getTurntableKeyUrl();
                    // The key string holds several fragments separated by '|'. Each fragment the
                    // URL contains adds one hit. For example, with keys "a|b" and a URL containing
                    // both, signCount rises by 2.
                    String[] urls = keyUrl.split("\\|");
                    if (urls.length > 0) {
                        for (int i = 0; i < urls.length; i++) {
                            if (decodeUrl.contains(urls[i])) {
                                signCount++;
                                if (type == 1) {
                                    // Resets the daily count. The first hit on a new date stores
                                    // 1; later hits that day add 1. For example, if the stored
                                    // date is yesterday with a count of 5, today's first hit
                                    // writes date=today and count=1.
                                    String storeTime = app.getPrefString("sp_today_task_time");
                                    String date = DateUtil.formatDate(System.currentTimeMillis());
                                    if (!date.equals(storeTime)) {
                                        app.putString2("sp_today_task_time", date);
                                        app.putInt2("sp_today_task_num", 1);

                                    } else {
                                        app.putInt2("sp_today_task_num", app.getInt("sp_today_task_num", 0) + 1);
                                    }
                                    int taskKey = app.getInt("sp_today_task_num", 0);
                                    if (taskKey > 0) {
                                        animLayout.setVisibility(View.VISIBLE);
                                        startAnim(animLayout);
                                    } else {
                                        animLayout.setVisibility(View.GONE);
                                        if (animator != null) {
                                            animator.cancel();
                                            animator = null;
                                        }
                                    }
                                    // With targetCount 3 and a stored count of 3, the button
                                    // switches to "完成抽奖", and a tap on it finishes the screen.
                                    if (taskKey >= targetCount) {
                                        statusText.setText("恭喜您完成抽奖，点击下方按钮抽奖");
                                        signText.setText("完成抽奖");
                                    } else {
                                        statusText.setText("马上就能完成抽奖了，点击再抽一次");
                                        signText.setText("再抽一次");
                                    }
                                    numText.setText(taskKey + "/" + targetCount);


                                } else if (type == 0) {
                                    // Type 0 compares against a literal 3 and shows a "/3" suffix;
                                    // targetCount is also 3 for this type.
                                    if (signCount > 0) {
                                        animLayout.setVisibility(View.VISIBLE);
                                        startAnim(animLayout);
                                    } else {
                                        animLayout.setVisibility(View.GONE);
                                        if (animator != null) {
                                            animator.cancel();
                                            animator = null;
                                        }
                                    }
                                    if (signCount >= 3) {
                                        statusText.setText("恭喜您完成抽奖，点击下方按钮签到");
                                        signText.setText("点击签到");
                                    } else {
                                        statusText.setText("马上就能完成签到了，点击再抽一次");
                                        signText.setText("再抽一次");
                                    }
                                    numText.setText(signCount + "/3");

                                } else if (type == 2) {
                                    if (signCount > 0) {
                                        animLayout.setVisibility(View.VISIBLE);
                                        startAnim(animLayout);
                                    } else {
                                        animLayout.setVisibility(View.GONE);
                                        if (animator != null) {
                                            animator.cancel();
                                            animator = null;
                                        }
                                    }
                                    // For example, with a target of 2, the second hit sets
                                    // signCount to 2, and the button then claims the reward on
                                    // tap.
                                    if (signCount >= targetCount) {
                                        statusText.setText("恭喜您完成抽奖，点击下方按钮抽奖");
                                        signText.setText("完成抽奖");
                                    } else {
                                        statusText.setText("马上就能完成抽奖了，点击再抽一次");
                                        signText.setText("再抽一次");
                                    }
                                    numText.setText(signCount + "/" + targetCount);
                                }
                            }
                        }
                    }
                }


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with about:blank and clears history, so Back does not
                // return to the error page. The toast appears only when the device has no network.
                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                if (!NetworkUtil.isNetworkAvailable(context))
                    ToastUtil.showToast(context, "网络连接异常，请检查网络");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url2) {
                // Sub-resource requests with a non-web scheme are passed to the default handler
                // with an empty URL instead of their own.
                if (!url2.startsWith("http") && !url2.startsWith("https")) {
                    // 子资源请求不拉起外部应用，外部应用只在页面跳转时打开（shouldOverrideUrlLoading）
                    return super.shouldInterceptRequest(view, "");
                }
                return super.shouldInterceptRequest(view, url2);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so the page does not continue over a
                // failing TLS connection.
                handler.cancel();
            }
        });

        // Downloads are not fetched here. The URL, packageId and pendingRetryCount go to
        // DialogH5DownloadActivity, which is started for them.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(context, DialogH5DownloadActivity.class);
                intent.putExtra("com.belnelin.cdy.key_data", url);
                intent.putExtra("com.belnelin.cdy.key_package_id", packageId);
                intent.putExtra("com.belnelin.cdy.key_id", pendingRetryCount);
                startActivity(intent);
            }
        });
        // These two views are bound last, but the callbacks that use them only fire after loadUrl,
        // which runs after this method returns. The initial "0/3" label is overwritten in onCreate
        // for type 2.
        numText = findViewById(R.id.tv_num);
        signText = findViewById(R.id.tv_sign);
        signText.setOnClickListener(this);
        AppHelper.getInstance().setDinTypeface(activity, numText);
        numText.setText(signCount + "/3");
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_gong:
                showGuide(false);
                break;
            case R.id.tv_sign:
                if (type == 1) {
                    // Type 1 reads the persisted daily count, so a target reached in an earlier
                    // visit today also lets this button close the screen.
                    int num = app.getInt("sp_today_task_num", 0);
                    if (num >= targetCount) {
                        finish();
                    } else {
                        animLayout.setVisibility(View.GONE);
                        if (animator != null) {
                            animator.cancel();
                            animator = null;
                        }
                        // Stops the bounce and reloads the original URL for another spin. Type 0
                        // has no action on this button.
                        webView.loadUrl(url);
                    }
                } else if (type == 0) {

                } else if (type == 2) {
                    if (signCount >= targetCount) {//完成抽奖
                        claimLotteryReward();
                    } else {
                        animLayout.setVisibility(View.GONE);
                        if (animator != null) {
                            animator.cancel();
                            animator = null;
                        }
                        webView.loadUrl(url);
                    }
                }
                break;
        }
    }

    /**
     * Sends the reward request behind a loading dialog. Any parsed result, success or not,
     * finishes the screen: success records the event and sets the signCommenChoujinagRewardDialog
     * flag, while failure toasts the server message. onFailed does not finish, so the user stays
     * on the page. onComplete always hides the dialog.
     */
    private void claimLotteryReward() {
        showLoadingDialog(activity);
        RewardLotteryTaskRequest request = new RewardLotteryTaskRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        EventReporter.onEvent(activity, "um_sign_reward_ewai_success");
                        YdApplication.getInstance().putBoolean2("signCommenChoujinagRewardDialog", true);
                    } else {
                        ToastUtil.showToast(activity, result.msg);
                    }
                }
                finish();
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

    /**
     * Bridge methods that page scripts can call. WebView invokes them on its own background
     * thread, not the main thread.
     */
    public class SignJavaScriptInterface {
        Context context;

        SignJavaScriptInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void jumpTo(String str) {
            try {
                JumpEntity entity = JSONObject.parseObject(str, JumpEntity.class);
                ActivityLauncher.jumpByEntity(activity, entity, "");
            } catch (Exception e) {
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
        public void toToastShow(String str) {
            ToastUtil.showToast(activity, "" + str);
        }

        @JavascriptInterface
        public void gotoStatusBar(boolean darkFont) {
            statusBarDarkFont = darkFont;
            sendBroadcast(new Intent("com.belnelin.cdy.action_sign_web"));
        }

        @JavascriptInterface
        public void goto28() {
            // The cast works because the bridge is built with the activity as its context.
            ActivityLauncher.openG28((Activity) context);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.destroy();
        if (type == 1) {
            sendBroadcast(new Intent("com.belnelin.cdy.action_to_today_task_num"));
        }
        super.onDestroy();
    }


    private void loadUrl() {
        Logger.error("url", url);
        webView.loadUrl(url);
    }


    /**
     * Shows a three-page overlay guide. alwaysShow(true) makes it appear every time it is called.
     * When showSp is true, sp_webview_guide is written once the guide is removed, and that flag is
     * what stops the automatic guide in onProgressChanged. The third page shows img2 for types 1
     * and 2 and img1 otherwise.
     */
    public void showGuide(final boolean showSp) {

        NewbieGuide.with(activity)//传入activity
                .setLabel("signWebViewPage")//标识引导界面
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
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {

                    }
                })
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.guide_webview_one, new int[0])
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {

                            }
                        }))
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.guide_webview_two, new int[0])
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {

                            }
                        }))
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.guide_webview_three, new int[0]).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        ImageView img1 = (ImageView) view.findViewById(R.id.img1);
                        ImageView img2 = (ImageView) view.findViewById(R.id.img2);
                        if (type == 1 || type == 2) {
                            img1.setVisibility(View.GONE);
                            img2.setVisibility(View.VISIBLE);
                        } else {
                            img2.setVisibility(View.GONE);
                            img1.setVisibility(View.VISIBLE);
                        }
                    }
                }))
                .show();


    }

}
