/*
 * Shows one web page in a WebView and lets the page call back into the app through a JavaScript
 * bridge named "AndroidWebView". The page address comes from the "key_daka_url" intent extra.
 * onCreate must run onSetupData before loadUrl, because the WebView and its clients are only
 * looked up and configured there. A chrome client drives the progress bar. A view client cancels
 * pages with certificate errors, blanks the view on load errors, and hands non-http links to other
 * apps. The bridge's status-bar call stores a flag that applyStatusBarStyle reads later, and the
 * back key steps back through web history before leaving the screen.
 */
package com.belnelin.cdy.activity.jincai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.NetworkUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.manager.ActivityLauncher;

public class JingcaiWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    /**
     * Written only by the page through gotoStatusBar and read by applyStatusBarStyle. True picks a
     * white bar with dark text; false picks the dark grey bar with light text.
     */
    private boolean statusBarDark;//状态栏样式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daka_web_activity);
        // Read before onSetupData and loadUrl, so the address is already set when loading starts.
        url = getIntent().getStringExtra("key_daka_url");
        onSetupData();
        loadUrl();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        //隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // 设置与Js交互的权限
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach this object as window.AndroidWebView. Only its @JavascriptInterface
        // methods are callable from the page.
        webView.addJavascriptInterface(new JingcaiJavaScriptInterface(activity), "AndroidWebView");
        //开启DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        // 设置webView有进度条的显示
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.error("进度条", "=" + newProgress);
                // At 100 the bar is hidden. Any lower value shows it at that level, so 40 shows a
                // bar filled to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.getSettings().setSupportZoom(true);//可以缩放
        webView.getSettings().setBuiltInZoomControls(true);//出现放大缩小的图标
        webView.getSettings().setDisplayZoomControls(false);//去除缩放按钮显示，只触屏放大
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 页面内容自适应屏幕布局
        webView.getSettings().setLoadWithOverviewMode(true);// 页面内容全屏显示
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持JavaScript弹窗
        webView.getSettings().setUseWideViewPort(true);// 自动适配宽度，尽可能的在缩小窗口访问
        webView.getSettings().setAppCacheEnabled(true);//启用应用缓存
        webView.getSettings().setDatabaseEnabled(true);//启用数据库
        webView.getSettings().setTextZoom(100);// 字体大小百分比
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            /** * 加载出错 */
            @Override
            public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
                //加载出错后设置UI
                view.stopLoading();
                // Stopping first and then loading about:blank replaces the failed page. Clearing
                // history afterwards leaves canGoBack false, so the back key in onKeyDown leaves
                // the screen instead of returning to the error.
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                // The toast appears only when the device has no network; other load errors just
                // leave the blank page.
                if (!NetworkUtil.isNetworkAvailable(context))
                    ToastUtil.showToast(context, "网络连接异常，请检查网络");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After every finished page the WebView is switched to a hardware layer.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Logger.error("aaaa", url);
                // Any scheme beginning with "http" passes this test, and that includes "https".
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    // 子资源请求不拉起外部应用，外部应用只在页面跳转时打开（shouldOverrideUrlLoading）
                    return super.shouldInterceptRequest(view, "");
                }
                // http and https sub-resource requests go to the default handling, so the WebView
                // fetches them itself.
                return super.shouldInterceptRequest(view, url);
            }

            // 重设URL
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with other schemes are sent out as a VIEW intent. True is returned whether
                // or not an app could be started, so the WebView never tries to load them itself.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // NEW_TASK is set because the target may belong to another app. If no app
                        // accepts the intent, the exception is dropped and nothing else happens.
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                Logger.error(activityName, url);
                // http and https links load in this same WebView, and returning true marks the
                // navigation as already handled.
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * Bridge methods are invoked by page script. context is the activity passed in at setup and is
     * cast back to Activity for the launcher calls.
     */
    public class JingcaiJavaScriptInterface {
        Context context = null;

        JingcaiJavaScriptInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void goto28() {
            ActivityLauncher.openG28((Activity) context);
        }

        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void gotoKefu() {
            ActivityLauncher.openKefuHelp((Activity) context);
        }

        @JavascriptInterface
        public void gotoStatusBar(boolean statusBar) {
            // The flag is stored before the broadcast, so a later applyStatusBarStyle call sees
            // the page's choice; the broadcast itself carries no value.
            statusBarDark = statusBar;
            sendBroadcast(new Intent("com.belnelin.cdy.action_jingcai_activity"));
        }

        @JavascriptInterface
        public void gotoEhange28Dialog() {
            sendBroadcast(new Intent("com.belnelin.cdy.action_jingcai_activity1"));
        }

        @JavascriptInterface
        public void toToastShow(String str) {
            // Concatenating with "" turns a null from the page into the text "null" instead of
            // passing null on.
            ToastUtil.showToast(activity, "" + str);
        }

    }

    /**
     * Depends on onSetupData having created and configured webView, which is why onCreate calls it
     * last.
     */
    private void loadUrl() {
        Logger.error("url", "" + url);
        webView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        //清缓存
        webView.clearCache(true);
        // Cache, form data and history are cleared while the WebView is still usable. destroy()
        // comes last, before super.onDestroy, because the view cannot be used after it.
        webView.clearFormData();
        webView.clearHistory();
        webView.destroy();
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page's own history. Only when canGoBack is false does the key fall
        // through to the activity's normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { // 表示按返回键 时的操作
            webView.goBack();   // 后退
            return true;    // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * reset() drops earlier ImmersionBar settings, so nothing from the other branch's style
     * carries over.
     */
    public void applyStatusBarStyle() {
        if (statusBarDark) {
            ImmersionBar.with(activity).reset()
                    .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true, 0.5f)   //状态栏字体是深色，不写默认为亮色
                    .fitsSystemWindows(true)//有导航栏的情况下，避免导航栏覆盖View
                    .flymeOSStatusBarFontColor(R.color.black)//修改flyme OS状态栏字体颜色
                    .fullScreen(true)      //有导航栏的情况下，全屏
                    .init();
        } else {
            ImmersionBar.with(activity).reset()
                    .statusBarColor(R.color.commen_4A4C5B)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(false)   //状态栏字体是深色，不写默认为亮色
                    .fitsSystemWindows(true)//有导航栏的情况下，避免导航栏覆盖View
                    .flymeOSStatusBarFontColor(R.color.white)//修改flyme OS状态栏字体颜色
                    .fullScreen(true)      //有导航栏的情况下，全屏
                    .init();
        }
    }
}
