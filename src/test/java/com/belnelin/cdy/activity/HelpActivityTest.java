/*
 * Exercises the help web page from two entry points: the support entry, whose URL comes from the
 * helpFaq key of the stored config, and a direct URL. The tests call the page's chrome client, its
 * view client and the JavaScript bridge registered as android by hand, then read back toasts and
 * started activities.
 */
package com.belnelin.cdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.my.AboutActivity;
import com.belnelin.cdy.activity.my.DialogWeixinKefuActivity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer-service help page loads the FAQ, shows the support bar and answers its page's calls. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Before
    public void setUp() {
        Host.loggedIn();
        // The config holds a single helpFaq entry; its value is the URL the support page is
        // expected to load.
        YdApplication.getInstance().setConfigResult(JSON.parseObject("{\"success\":true,\"code\":200,\"data\":["
                + "{\"contentKey\":\"helpFaq\",\"contentValue\":\"https://help.example/faq.html\"}]}", ConfigResult.class));
    }

    @Test
    public void kefuHelp_loadsTheFaqWithSupport() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActivityLauncher.openKefuHelp(about);
        // openKefuHelp only queues an intent; launching that intent builds the help screen.
        HelpActivity help = (HelpActivity) Host.launch(Host.nextActivity()).get();
        WebView page = help.findViewById(R.id.wv_data);
        assertEquals("https://help.example/faq.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, help.findViewById(R.id.ll_kefu).getVisibility());

        // The chrome client is called by hand to stand for page progress; at 40 the bar must be
        // visible and show 40.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        ProgressBar progress = help.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());

        // The test device has no QQ installed, so the QQ entry answers with a toast instead of
        // opening an app.
        help.findViewById(R.id.ll_qq).performClick();
        assertEquals("检查到您手机没有安装QQ，请安装后使用该功能", Shown.toast());
        help.findViewById(R.id.ll_wx).performClick();
        assertEquals(DialogWeixinKefuActivity.class.getName(), Host.nextActivity().getComponent().getClassName());

        // The bridge is fetched under the name the page script uses, android, and its methods are
        // called as the page would call them.
        HelpActivity.HelpJavaScriptInterface bridge =
                (HelpActivity.HelpJavaScriptInterface) shadowOf(page).getJavascriptInterface("android");
        bridge.toToastShow("已复制活动码");
        assertEquals("已复制活动码", Shown.toast());
        bridge.onBack();
        assertTrue(help.isFinishing());
    }

    @Test
    public void phoneLinkLoadedAsAResource_opensNoApp_aTappedOneDoes() {
        ActivityLauncher.openHelpPage(Robolectric.buildActivity(Activity.class).setup().get(), "https://help.example/faq.html");
        WebView page = Host.launch(Host.nextActivity()).get().findViewById(R.id.wv_data);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // A tel: link fetched as a resource must start nothing; only a tapped one, through
        // shouldOverrideUrlLoading, is consumed, and it opens an intent carrying the number as its
        // data.
        client.shouldInterceptRequest(page, "tel:4008001234");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:4008001234"));
        assertEquals(Uri.parse("tel:4008001234"), Host.nextActivity().getData());
    }
}
