/*
 * Shows a web page in a WebView, with a title bar and an optional customer-service row, and takes
 * its URL, title, status-bar mode and download data from Intent extras in onCreate. onSetupData
 * wires the views, status bar, WebView settings and clients, and loadUrl then starts the page.
 * Pages call back through the "android" JavaScript bridge to jump to screens, show toasts, close
 * the screen or switch the status-bar style. A status-bar switch sets statusBarDarkMode and sends
 * a broadcast, and commonWebReceiver answers it by calling applyStatusBarStyle. File downloads
 * open DialogH5DownloadActivity with this screen's packageId and pendingRetryCount.
 */
package com.belnelin.cdy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.NetworkUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.StringListCallback;
import com.belnelin.cdy.activity.my.DialogWeixinKefuActivity;
import com.belnelin.cdy.activity.task.DialogH5DownloadActivity;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class HelpActivity extends BaseActivity {

    private TitleView titleView;
    private WebView webView;
    private ProgressBar dataProgressBar;
    private ProgressBar progressBar;

    private String url;
    private String title;
    /**
     * When false, onSetupData hides the ll_kefu row, so the QQ and WeChat buttons are not shown.
     */
    private boolean showKefu;
    /**
     * A colour string for the status bar; when non-empty and fullScreen is false, the title bar is
     * hidden and this colour fills the status bar.
     */
    private String statusBarColor;

    /**
     * Passed through unchanged to the download dialog when the page starts a download.
     */
    private String packageId;
    /**
     * Read from the key_data extra; it takes priority over statusBarColor in both onSetupData and
     * applyStatusBarStyle.
     */
    private boolean fullScreen;

    /**
     * Reacts to the custom action sent by gotoStatusBar and applies the stored style. Every
     * registered instance of this activity receives it, and each one uses its own
     * statusBarDarkMode.
     */
    private BroadcastReceiver commonWebReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.cdy.action_commen_web")) {
                applyStatusBarStyle();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // The receiver is registered before any page loads, so a bridge call made early in loading
        // is still handled; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.cdy.action_commen_web");
        registerReceiver(commonWebReceiver, intentFilter);

        fullScreen = getIntent().getBooleanExtra("com.belnelin.cdy.key_data", false);
        // pendingRetryCount is not used here beyond being forwarded as the key_id extra of the
        // download dialog.
        pendingRetryCount = getIntent().getIntExtra("com.belnelin.cdy.key_id", 0);
        packageId = getIntent().getStringExtra("com.belnelin.cdy.key_package_id");
        url = getIntent().getStringExtra("com.belnelin.cdy.key_url");
        title = getIntent().getStringExtra("com.belnelin.cdy.key_title");
        showKefu = getIntent().getBooleanExtra("com.belnelin.cdy.key_kefu", false);
        statusBarColor = getIntent().getStringExtra("com.belnelin.cdy.key_status_bar_color");

        // The views, settings and clients must be in place before loadUrl, or the first page would
        // load without the bridge, progress handling or link rules.
        onSetupData();
        loadUrl();
    }

    @Override
    public void onSetupData() {
        progressBar = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.v_title);
        webView = findViewById(R.id.wv_data);
        dataProgressBar = findViewById(R.id.ppv_data);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        // A null or empty title gives a blank title rather than leaving the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitle(title);
        } else {
            titleView.setTitle("");
        }

        // The close control ends the screen at once, while the back control goes through
        // onBackPressed and may only step back in the page history.
        titleView.setCha(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // fullScreen hides the title bar and draws light status-bar text over the page. A
        // statusBarColor hides the title bar and uses that colour with dark text. Otherwise the
        // title bar shows over a white status bar with dark text.
        if (fullScreen) {
            titleView.setVisibility(View.GONE);
            ImmersionBar.with(this).reset()
                    .statusBarDarkFont(false)
                    .flymeOSStatusBarFontColor(R.color.white)
                    .fullScreen(true)
                    .init();
        } else if (StringUtil.isNotEmpty(statusBarColor)) {
            titleView.setVisibility(View.GONE);
            ImmersionBar.with(this).reset()
                    .statusBarColor(statusBarColor, 1.0f)
                    .statusBarDarkFont(true, 0.5f)
                    .fitsSystemWindows(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .fullScreen(true)
                    .init();

        } else {
            titleView.setVisibility(View.VISIBLE);
            ImmersionBar.with(this).reset()
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.5f)
                    .fitsSystemWindows(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .fullScreen(true)
                    .init();
        }

        WebSettings webSettings = webView.getSettings();
        // Exposes HelpJavaScriptInterface to page scripts as window.android; with JavaScript
        // enabled below, any loaded page can call its annotated methods.
        webView.addJavascriptInterface(new HelpJavaScriptInterface(activity), "android");

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        //设置网页的缩放
        webSettings.setTextZoom(100);
        //设置是否支持缩放(多)
        webSettings.setBuiltInZoomControls(true);
        //去掉缩放工具栏
        webSettings.setDisplayZoomControls(false);
        // 100%  适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置页面宽度
        webSettings.setLoadWithOverviewMode(true);
        //设置是否启用js新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //由网页内容自动适应屏幕宽度
        webSettings.setUseWideViewPort(true);
        //设置缓存
        webSettings.setAppCacheEnabled(true);
        //启用数据库存储
        webSettings.setDatabaseEnabled(true);
        //设置是否阻止加载http外部链接图片
        webSettings.setBlockNetworkImage(false);
        // Mixed-content modes only exist from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.error("进度条","="+newProgress);
                // Hides the top progress bar only when loading reaches 100; for example, 40 shows
                // it at 40 and 100 hides it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "http" (which includes "https") stays in the WebView.
                // Every other scheme is handed to the system as a browsable VIEW intent, and true
                // is returned so the WebView does not try to load it.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // If no app handles the scheme, the exception is swallowed and the page
                        // simply stays where it is.
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                dataProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dataProgressBar.setVisibility(View.GONE);
                // Hardware layering is switched on only after the first load has finished.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //在访问出错的时候客户端在这方面进行相应的处理
                view.stopLoading();
                // On a load error the page is replaced with about:blank and the WebView history is
                // cleared. A toast appears only when NetworkUtil reports no connection, so errors
                // on a working network show just the blank page.
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                if (!NetworkUtil.isNetworkConnected(context)) {
                    //网络未连接
                    ToastUtil.showToast(context, "网络连接异常，请检查网络");
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Non-http sub-resource requests go to the default handler with an empty URL
                // instead of their own URL.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldInterceptRequest(view, url);
                } else {
                    // 子资源请求不拉起外部应用，外部应用只在页面跳转时打开（shouldOverrideUrlLoading）
                    return super.shouldInterceptRequest(view, "");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so pages with invalid certificates never
                // display.
                handler.cancel(); // 证书校验失败，取消加载
            }

        });

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The download URL goes in key_data; the dialog, not this screen, decides what to
                // do with it.
                Intent i = new Intent(context, DialogH5DownloadActivity.class);
                i.putExtra("com.belnelin.cdy.key_data", url);
                i.putExtra("com.belnelin.cdy.key_package_id", packageId);
                i.putExtra("com.belnelin.cdy.key_id", pendingRetryCount);
                startActivity(i);
            }
        });

        if (!showKefu) {
            findViewById(R.id.ll_kefu).setVisibility(View.GONE);
        }

        // Both rows route through onClick below, which calls the base class first and then
        // dispatches on the view id.
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_qq:
                // Without QQ installed only a toast is shown. With QQ, the configured key
                // contactQQ_new is fetched and handled through the two callbacks.
                if (isQQInstalled(this)) {
                    String[] keys = {"contactQQ_new"};
                    AppHelper.getInstance().fetchConfigList(activity, keys, new StringListCallback() {
                        @Override
                        public void onStringsLoaded(List<String> data) {
                            try {
                                // Opens the first returned string as a URI. An empty list or an
                                // unusable URI throws, and the error is only printed.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(0))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinished() {
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AppHelper.getInstance().getContactQq() + "&version=1";
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    });
                } else {
                    ToastUtil.showToast(context, "检查到您手机没有安装QQ，请安装后使用该功能");
                }
                break;
            case R.id.ll_wx:
                startActivity(new Intent(context, DialogWeixinKefuActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否安装了QQ
     */
    public static boolean isQQInstalled(Context context) {
        // Scans the full list of installed packages for the QQ package name and returns false when
        // the list is null or the name is not found.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, whether the WebView steps back or the activity
        // finishes.
        setResult(RESULT_OK);
        if (webView.canGoBack()) {     //表示按返回键时的操作
            webView.goBack();   //后退
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared and destroyed before super.onDestroy; it must not be used after
        // destroy().
        webView.clearCache(true); // 加释放内存操作，
        webView.clearFormData();    // 加释放内存操作，
        webView.clearHistory();     // 加释放内存操作，
        webView.clearSslPreferences();   // 加释放内存操作，
        webView.destroy();  // 加释放内存操作，
        super.onDestroy();
    	// Unregistering matches the registerReceiver call in onCreate.
    	if (commonWebReceiver != null) {
        	unregisterReceiver(commonWebReceiver);
        }
    }


    /**
     * Loads the url extra exactly as received, with no check for null or scheme.
     */
    private void loadUrl() {
        Logger.error("url", url);
        webView.loadUrl(url);

    }

    /**
     * Inner class, so its methods reach the activity's fields and methods directly. JavaScript
     * calls these on a WebView thread, not the UI thread.
     */
    @SuppressLint("JavascriptInterface")
    public class HelpJavaScriptInterface {

        Context context;

        HelpJavaScriptInterface(Context c) {
            context = c;
        }

        //html调用的方法
        @JavascriptInterface
        public void jumpTo(String json) {
            try {
                // Parses the page's JSON into a JumpEntity and hands it to ActivityLauncher; parse
                // or launch failures are ignored, so bad JSON does nothing.
                JumpEntity entity = JSON.parseObject(json, JumpEntity.class);
                ActivityLauncher.jumpByEntity(activity, entity, "");
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void gotoKefu() {
            // 客服
            ActivityLauncher.openKefuHelp(activity);
        }

        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void toToastShow(String content) {
            // Concatenating with "" turns a null message into the text "null" rather than failing.
            ToastUtil.showToast(activity, "" + content);
        }


        @JavascriptInterface
        public void gotoStatusBar(boolean showWhite) {
            // The flag is stored first and then read on the UI thread when the broadcast arrives
            // in applyStatusBarStyle, so the style change does not run on the bridge thread.
            statusBarDarkMode = showWhite;
            sendBroadcast(new Intent("com.belnelin.cdy.action_commen_web"));
        }

        @JavascriptInterface
        public void goto28() {
            // Casts the stored context to Activity; it is built from the activity field in
            // onSetupData.
            ActivityLauncher.openG28((Activity) context);
        }

    }

    /*******************************
     * 切换状态栏颜色
     *******************************/
    private boolean statusBarDarkMode;

    /**
     * statusBarDarkMode true gives dark status-bar text: over the page in fullScreen, otherwise on
     * a white bar. False restores light text in fullScreen, otherwise follows statusBarColor.
     */
    public void applyStatusBarStyle() {
        if (statusBarDarkMode) {
            if (fullScreen) {
                ImmersionBar.with(this).reset()
                        .statusBarDarkFont(true,0.5f)
                        .flymeOSStatusBarFontColor(R.color.black)
                        .fullScreen(true)
                        .init();
            } else {
                ImmersionBar.with(activity)
                        .reset()
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.black)
                        .fullScreen(true)
                        .init();
            }
        } else {
            if (fullScreen) {
                ImmersionBar.with(this).reset()
                        .statusBarDarkFont(false)
                        .flymeOSStatusBarFontColor(R.color.white)
                        .fullScreen(true)
                        .init();
            } else {
                // With a custom colour this branch uses light text, unlike the dark text
                // onSetupData set for the same colour; without one it falls back to a white bar
                // with dark text.
                if (StringUtil.isNotEmpty(statusBarColor)) {
                    ImmersionBar.with(activity)
                            .reset()
                            .statusBarColor(statusBarColor, 1.0f)
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(true)
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else {
                    ImmersionBar.with(activity)
                            .reset()
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true, 0.5f)
                            .fitsSystemWindows(true)
                            .flymeOSStatusBarFontColor(R.color.black)
                            .fullScreen(true)
                            .init();
                }
            }
        }
    }
}
