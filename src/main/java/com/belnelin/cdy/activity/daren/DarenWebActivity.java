/*
 * Extends the DakaWebActivity screen with a second bridge, DarenWebView. Its gotoDarenDialog
 * stores the page's text and broadcasts a dialog request, and getDarenDesc returns the last text
 * stored.
 */
package com.belnelin.cdy.activity.daren;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.belnelin.cdy.activity.daka.DakaWebActivity;

/**
 * 达人网页：与打卡网页相同，页面另可通过 DarenWebView 接口弹出达人联系方式（DarenDialog）
 */
public class DarenWebActivity extends DakaWebActivity {

    /**
     * Stays null until the page first calls gotoDarenDialog.
     */
    private String darenDesc;

    @Override
    protected void onSetupData() {
        super.onSetupData();
        // Added after super.onSetupData so webView already exists, and before the parent's loadUrl
        // so the page can see this bridge.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void gotoDarenDialog(String desc) {
                darenDesc = desc;
                sendBroadcast(new Intent("com.belnelin.cdy.action_to_daren_dialog"));
            }
        }, "DarenWebView");
    }

    /**
     * DarenDialog 上显示的说明文字
     */
    public String getDarenDesc() {
        return darenDesc;
    }
}
