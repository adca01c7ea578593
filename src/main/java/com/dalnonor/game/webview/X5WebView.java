/*
 * A WebView from the Tencent X5 SDK whose XML constructor installs a client that keeps link
 * navigation inside this view.
 */
package com.dalnonor.game.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {

    private WebViewClient webViewClient = new WebViewClient() {

        //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
        // 则需要返回true,意味着由应用程序再次调用loadUrl(urlString)来加载网页，
        // 返回false则需要webView自己处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 返回false表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边。
            return false;
        }
    };

    /**
     * Constructor used when inflating from XML; it installs the in-view navigation client and
     * makes the root view clickable.
     */
    public X5WebView(Context context, AttributeSet attr) {
        super(context, attr);
        this.setWebViewClient(webViewClient);

        getRootView().setClickable(true);
    }

    public X5WebView(Context context) {
        super(context);
        setBackgroundColor(85621);
    }


}
