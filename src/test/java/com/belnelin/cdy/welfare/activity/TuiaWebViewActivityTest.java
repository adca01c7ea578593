/*
 * Runs TuiaWebViewActivity against a tuia_config entry set through config(). The WebView's client
 * is fed load and navigation calls by hand. Matching resource loads raise the draw count in tv_num
 * up to turntable_times, after which tv_sign claims the reward. Scheme links only open an app when
 * navigated to, and an empty config makes the screen toast and finish.
 */
package com.belnelin.cdy.welfare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The turntable counts the draws the page loads, then pays the reward; no address closes the page. */
@RunWith(RobolectricTestRunner.class)
public class TuiaWebViewActivityTest {
    private StandInServer server;
    /**
     * JUnit builds a new instance per test, so each test gets its own Intent.
     */
    private final Intent open = new Intent(RuntimeEnvironment.getApplication(), TuiaWebViewActivity.class);

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    private void config(String value) {
        // The value's quotes are escaped so it survives as a JSON string in contentValue;
        // config("") gives an empty contentValue.
        server.put("config/getConfigByKey", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":"
                + "[{\"contentKey\":\"tuia_config\",\"contentValue\":\"" + value.replace("\"", "\\\"") + "\"}]}");
    }

    @Test
    public void twoDraws_thenClaim_showsTheReward() throws InterruptedException {
        // Loads whose URL holds /draw or /lottery both count, as the two loads below show, and
        // turntable_times 2 is the count's denominator.
        config("{\"turntable\":\"https://tuia.example/wheel\",\"turntableKeyUrl\":\"/draw|/lottery\",\"turntable_times\":2}");
        Activity tuia = Host.launch(open).get();
        TextView num = tuia.findViewById(R.id.tv_num);
        // The idleUntil result is ignored; the assertEquals on the next line is what fails when
        // 0/2 never shows.
        Host.idleUntil(() -> "0/2".equals(num.getText().toString()), 10000);
        assertEquals("0/2", num.getText().toString());
        WebView page = tuia.findViewById(R.id.wv_data);

        // The client's callback is called directly, as the WebView would for each loaded resource.
        shadowOf(page).getWebViewClient().onLoadResource(page, "https://tuia.example/draw?id=1");
        Thread.sleep(2001); // the page's hits count once per 2 s of wall clock
        shadowOf(page).getWebViewClient().onLoadResource(page, "https://tuia.example/lottery?id=2");
        assertEquals("2/2", num.getText().toString());
        TextView sign = tuia.findViewById(R.id.tv_sign);
        assertEquals("完成抽奖", sign.getText().toString());
        // Once the count reaches 2/2 the button's text reads complete and the button is actually
        // drawn.
        assertTrue(Shown.drawn(sign));

        sign.performClick();
        // The claim pays 0.3 元, shown in a dialog.
        assertTrue(Host.idleUntil(() -> Shown.dialogTexts().contains("+0.3元"), 10000));
    }

    @Test
    public void appLinkLoadedAsAResource_opensNoApp_aTappedOneDoes() {
        config("{\"turntable\":\"https://tuia.example/wheel\",\"turntableKeyUrl\":\"/draw\",\"turntable_times\":2}");
        Activity tuia = Host.launch(open).get();
        TextView num = tuia.findViewById(R.id.tv_num);
        Host.idleUntil(() -> "0/2".equals(num.getText().toString()), 10000);
        WebView page = tuia.findViewById(R.id.wv_data);
        // Clearing earlier started activities makes the null check see only what the intercept
        // call does.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "weixin://dl/business/?t=abc");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The same link as a navigation returns true, meaning the client handled it, and starts an
        // activity with that Uri as data.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/business/?t=abc"));
        assertEquals(Uri.parse("weixin://dl/business/?t=abc"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void noTurntableAddress_closesWithNotice() {
        config("");
        Activity tuia = Host.launch(open).get();
        // The wait result is ignored; the asserts below fail if the toast never came.
        Host.idleUntil(() -> "加载地址为空，请重试".equals(Shown.toast()), 10000);

        assertEquals("加载地址为空，请重试", Shown.toast());
        assertTrue(tuia.isFinishing());
    }
}
