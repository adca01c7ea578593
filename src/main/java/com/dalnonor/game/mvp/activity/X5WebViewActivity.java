/*
 * Hosts a full-screen X5 WebView that loads a home URL passed in through start and exposes a
 * JsBridge to page scripts under the name androidNative. onCreate stores the URL in the static
 * homeUrl. initialize then runs findViews, configureWebSettings and setupWebView in that order,
 * because the later two need the WebView that findViews creates. Links to other hosts go to the
 * system. Main-frame load failures swap the content for an error panel with a reload button. The
 * static launching flag, set in start and cleared on destroy or 1500 ms after resume, blocks a
 * second launch while one is in progress.
 */
package com.dalnonor.game.mvp.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.JsBridge;
import com.dalnonor.game.sdk.RealNameApi;
import com.dalnonor.game.sdk.StatusBarStyle;
import com.dalnonor.game.sdk.StatusBarHelper;
import com.dalnonor.game.webview.X5WebView;

public class X5WebViewActivity extends AppCompatActivity {

    private static final String tag = X5WebViewActivity.class.getSimpleName();

    /**
     * Shared by every instance and read by the static start. It is true from start until
     * onDestroy, or until 1500 ms after onResume, whichever comes first.
     */
    private static volatile boolean launching = false;

    private X5WebView webView;
    /**
     * Becomes true at the first onPause and is never reset. From then on, every onResume notifies
     * the page.
     */
    private boolean paused;

    private TextView titleView;

    private ValueCallback<Uri> filePathCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        TbsLog.d(tag, "onActivityResult, requestCode:" + requestCode + ",resultCode:" + resultCode);

        Uri uri = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 0 || filePathCallback == null)
                return;
            if (intent != null && resultCode == RESULT_OK)
                uri = intent.getData();
            filePathCallback.onReceiveValue(uri);
            filePathCallback = null;
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Static, so one value is shared by all instances. readHomeUrl overwrites it on every
     * onCreate, and the reload path in findViews reuses it.
     */
    private static String homeUrl = "";

    /**
     * Created while the activity is constructed, so it posts to that thread's looper. onDestroy
     * removes everything still queued on it.
     */
    private Handler handler = new Handler();

    /**
     * Resets homeUrl to "" before reading, so a launch without HOME_URL_KEY, or without any
     * extras, does not reuse the previous instance's URL.
     */
    private void readHomeUrl() {
        homeUrl = "";
        Intent intent = getIntent();
        if (null == intent) return;
        Bundle bundle = intent.getExtras();
        if (null == bundle) return;
        if (bundle.containsKey("HOME_URL_KEY")) {
            homeUrl = bundle.getString("HOME_URL_KEY");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readHomeUrl must run before initialize, because setupWebView loads homeUrl as its last
        // step.
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this, StatusBarStyle.LIGHT_FLOAT);
        setContentView(R.layout.activity_x5_web_view);
        readHomeUrl();
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 1500 ms reset so it cannot run after destruction; launching is cleared
        // directly below instead.
        handler.removeCallbacksAndMessages(null);
        // Detaches the WebView from its parent, loads a blank page, stops loading and unhooks both
        // clients before calling destroy, then nulls the field so later code sees no view.
        if (webView != null) {
            webView.clearHistory();
            ViewGroup parent = ((ViewGroup) webView.getParent());
            if (parent != null) parent.removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        launching = false;
    }

    // 设置回退
    // 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //can goBack
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();   // goBack()表示返回webView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent that carries a data URI is loaded into the existing WebView, but only when
        // the view exists.
        if (intent != null && webView != null && intent.getData() != null){
            webView.loadUrl(intent.getData().toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * On every return after a pause, this calls the page's window.onAndroidResume if the page
     * defines one. The && guard keeps a missing function from throwing a script error. The first
     * resume after launch skips it because paused is still false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript: window.onAndroidResume && window.onAndroidResume()");
                }
            });
        }
        // Allows start to open this screen again 1500 ms after each resume, even if the current
        // instance is still alive.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 1500ms 后才允许重新进入
                launching = false;
            }
        }, 1500);
    }

    /**
     * 初始化Activity
     */
    private void initialize() {
        findViews();
        configureWebSettings();
        setupWebView();
    }

    /**
     * Installs the navigation, error, dialog, title and download handlers, then loads homeUrl and
     * syncs cookies. findViews must already have created webView.
     */
    private void setupWebView() {
        // 设置WebViewClient用于处理WebView加载
        webView.setWebViewClient(new WebViewClient() {
            // Set by either onReceivedError overload and read when the page finishes. Because it
            // belongs to this client instance, it survives until the reload button clears it.
            private boolean loadFailed = false;
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 只有主页和游戏服务器的页面留在挂着 androidNative 的 WebView 里，别的地址交给系统打开
                String host = Uri.parse(url).getHost();
                // A URL stays in this WebView only when its host equals the host of homeUrl or of
                // RealNameApi.baseUrl(). A URL with no host, or with any other host, is opened
                // with ACTION_VIEW.
                if (host != null && (host.equals(Uri.parse(homeUrl).getHost()) || host.equals(Uri.parse(RealNameApi.baseUrl()).getHost()))) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 没有能打开它的应用时留在本页
                }
                // Returning true stops the WebView from loading the URL itself, whether or not an
                // outside app was found.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Decides which view to show only once the page finishes, so an error during the
                // load shows the error panel instead of a partial page.
                if (loadFailed) {
                    contentContainer.setVisibility(View.GONE);
                    loadFailText.setText("加载出错啦！");
                    noNetworkView.setVisibility(View.VISIBLE);
                    // Replaces the rebuild-everything listener that findViews put on the same
                    // button. After a failed load, reload clears the flag and reloads the current
                    // WebView rather than creating a new one.
                    findViewById(R.id.common_view_load_fail_btn_reload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadFailed = false;
                            webView.reload();
                        }
                    });
                } else {
                    contentContainer.setVisibility(View.VISIBLE);
                    noNetworkView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                int code = webResourceError.getErrorCode();
                // Only main-frame failures with HTTP 404 or 500, host lookup, connect or timeout
                // mark the load failed. Subresource errors and other codes go to the default
                // handling.
                if (webResourceRequest.isForMainFrame() && (code == 404 || code == 500 || code == WebViewClient.ERROR_HOST_LOOKUP || code == WebViewClient.ERROR_CONNECT || code == WebViewClient.ERROR_TIMEOUT)) {
                   loadFailed = true;
                } else {
                  super.onReceivedError(webView, webResourceRequest, webResourceError);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int code, String description, String failingUrl) {
                // The older callback has no request to check, so any host lookup, connect or
                // timeout error marks the page failed, whichever frame it came from.
                if (code == WebViewClient.ERROR_HOST_LOOKUP || code == WebViewClient.ERROR_CONNECT || code == WebViewClient.ERROR_TIMEOUT){
                    loadFailed = true;
                } else {
                    super.onReceivedError(webView, code, description, failingUrl);
                }
            }
        });
        // 设置WebChromeClient用于处理Alert
        webView.setWebChromeClient(new WebChromeClient() {

            public void onHideCustomView() {
            }

            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            // Shows the script's alert text in a native dialog. Returning true tells the WebView
            // the alert is handled here.
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
                new AlertDialog.Builder(X5WebViewActivity.this).setTitle("消息").setMessage(message).setPositiveButton("确定",null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Confirms on any dismissal, by button or otherwise, so the
                                // waiting script always resumes.
                                jsResult.confirm();
                            }
                        }).show();
                return true;
            }

            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Empty titles are ignored, so the loading text set in findViews stays until the
                // page reports a real title.
                super.onReceivedTitle(webView, title);
                if (titleView == null) return ;
                if (StringUtils.isEmpty(title)) return ;
                titleView.setText(title);
            }

        });

        // Each download request is logged and asks the user to allow it. Choosing yes or no only
        // shows a toast and starts no transfer. setCancelable(false) makes the user pick a button.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                TbsLog.d(tag, "url: " + url);
                new AlertDialog.Builder(X5WebViewActivity.this)
                     .setTitle("allow to download？")
                     .setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                   Toast.makeText(X5WebViewActivity.this, "fake message: i'll download...", Toast.LENGTH_SHORT).show();
                                 }
                              })
                      .setNegativeButton("no",
                             new DialogInterface.OnClickListener() {

                                 @Override
                                 public void onClick(DialogInterface dialog, int which) {
                                     Toast.makeText(X5WebViewActivity.this, "fake message: refuse download...", Toast.LENGTH_SHORT).show();
                                 }
                              })
                       .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                   Toast.makeText(X5WebViewActivity.this, "fake message: refuse download...", Toast.LENGTH_SHORT).show();
                                                }
                              })
                       .setCancelable(false)
                       .show();
            }
        });

        // Measures only how long the loadUrl call takes to return, not the page load itself.
        long st = System.currentTimeMillis();
        // 加载默认的主页面
        webView.loadUrl(homeUrl);
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - st));
        // createInstance must run before getInstance, or there is no instance to sync.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private View noNetworkView;
    private TextView loadFailText;
    private ViewGroup contentContainer;

    /**
     * Builds the view layer. It picks the content or the no-network panel from the current
     * connection state, wires the reload button, and creates a new X5WebView that fills
     * contentContainer. It is called from initialize, so the reload button runs it again each time
     * it rebuilds.
     */
    private void findViews() {
        contentContainer = (ViewGroup) findViewById(R.id.activity_x5_web_view_content_fl);
        noNetworkView = findViewById(R.id.activity_x5_webView_no_net_work);
        loadFailText = (TextView)findViewById(R.id.common_view_load_fail_text_view);
        // Checks the network only once, at build time. After that, only onPageFinished toggles the
        // two panels.
        if (com.blankj.utilcode.util.NetworkUtils.isConnected()) {
            contentContainer.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.GONE);
            loadFailText.setText("数据加载失败，请检查网络设置");
            noNetworkView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.common_view_load_fail_btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes and destroys the old WebView before initialize creates, configures and
                // loads a new one with the same homeUrl.
                if (webView != null) {
                    contentContainer.removeView(webView);
                    webView.destroy();
                    webView = null;
                }
                initialize();
            }
        });

        webView = new X5WebView(this, null);
        contentContainer.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));
        findViewById(R.id.base_action_bar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.base_action_bar_title_tv);
        // Placeholder shown until onReceivedTitle delivers a non-empty title.
        titleView.setText("加载中...");
    }

    /**
     * Returns at once if no WebView exists. It enables JavaScript, DOM storage, zoom, wide
     * viewport and geolocation. Cache, database and geolocation data go to app-private directories
     * from getDir. The androidNative bridge is registered here, before setupWebView loads the
     * first page.
     */
    private void configureWebSettings()  {
        if (webView == null) return ;
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setJavaScriptEnabled(true);

        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        webSetting.setAppCachePath(AppContext.getContext().getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(AppContext.getContext().getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(AppContext.getContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Loads every page from the network instead of the HTTP cache, even though the app cache
        // is enabled above.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // add js interface.
        webView.addJavascriptInterface(new JsBridge(this), "androidNative");
    }

    /**
     * Ignores the call and shows a wait toast while launching is true, so a double tap cannot
     * stack two instances.
     */
    public static void start(Activity activity, String homeUrl) {
        if (launching) {
            Toast.makeText(AppContext.getContext(), "打开中，请稍候...", Toast.LENGTH_SHORT).show();
            return ;
        }
        launching = true;
        Intent intent = new Intent(activity, X5WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The key is added only for a non-empty URL, so readHomeUrl leaves homeUrl as "" when none
        // is given.
        if (!StringUtils.isEmpty(homeUrl)) {
            bundle.putString("HOME_URL_KEY", homeUrl);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
