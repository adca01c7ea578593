/*
 * Hosts a JavaScript-enabled WebView for the page named by the key_daka_url extra and exposes an
 * AndroidWebView bridge to that page. Page script can broadcast share or success requests, open
 * in-app destinations from JSON, call ActivityLauncher.openKefuHelp, close the screen or show a
 * toast. Sharing goes through SharePresenter, whose StatusCallback shows and hides a loading
 * dialog. Subclasses add bridges by overriding onSetupData, which runs before loadUrl.
 */
package com.belnelin.cdy.activity.daka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.helper.SharePresenter;
import com.belnelin.cdy.manager.ActivityLauncher;

/**
 * 打卡网页：页面通过 AndroidWebView 接口打开分享面板（DakaShareDialog）或打卡成功提示（DakaSuccessDialog），
 * 分享面板选定渠道后回到 submitDaka 分享
 */
public class DakaWebActivity extends BaseActivity {

    /**
     * Public so that subclasses can register extra JavaScript bridges on it after calling
     * super.onSetupData.
     */
    public WebView webView;
    private ProgressBar progressBar;
    private SharePresenter shareHelper;

    /**
     * onDone shows the loading dialog, and each other outcome (failure, result, cancel) dismisses
     * it. A failure also shows its message as a toast.
     */
    private StatusCallback shareCallback = new StatusCallback() {
        @Override
        public void onDone() {
            showLoadingDialog(context);
        }

        @Override
        public void onFailed(String s) {
            ToastUtil.showToast(context, s);
            dismissLoadingDialog();
        }

        @Override
        public void onResult(String tag, String campaignId) {
            dismissLoadingDialog();
        }

        @Override
        public void onCancelled() {
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daka_web_activity);
        shareHelper = new SharePresenter(this, 1, shareCallback);
        // Views and bridges are set up before loadUrl, because an interface added with
        // addJavascriptInterface is only visible to pages loaded after it.
        onSetupData();
        webView.loadUrl(getIntent().getStringExtra("key_daka_url"));
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Fixes text zoom at 100 percent so the page's text size does not follow the system font
        // scale.
        webView.getSettings().setTextZoom(100);
        webView.addJavascriptInterface(new DakaJavaScriptInterface(activity), "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden once progress reaches 100 and shown again for any lower value,
                // such as when a new page starts loading.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * 分享类型：1 微信好友，2 朋友圈，3 QQ，4 QQ空间，5 链接
     */
    public void submitDaka(int type, boolean flag) {
        // Forwards the channel type and flag to SharePresenter. The outcome of the share arrives
        // through shareCallback.
        shareHelper.share(type, 0, flag);
    }

    public class DakaJavaScriptInterface {
        /**
         * jumpTo and gotoKefu cast this to Activity, so it must be an Activity.
         */
        Context context;

        DakaJavaScriptInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void gotoDakaShare() {
            sendBroadcast(new Intent("com.belnelin.cdy.action_to_daka_shapr"));
        }

        @JavascriptInterface
        public void gotoDakaSuccess() {
            sendBroadcast(new Intent("com.belnelin.cdy.action_to_daka_success"));
        }

        @JavascriptInterface
        public void jumpTo(String json) {
            // Parses the page's JSON into a JumpEntity. A null result skips navigation.
            JumpEntity entity = JSON.parseObject(json, JumpEntity.class);
            if (entity != null) {
                ActivityLauncher.jumpByEntity((Activity) context, entity, "");
            }
        }

        @JavascriptInterface
        public void gotoKefu() {
            ActivityLauncher.openKefuHelp((Activity) context);
        }

        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void toToastShow(String str) {
            ToastUtil.showToast(activity, "" + str);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first. Only when there is no history left does the key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
