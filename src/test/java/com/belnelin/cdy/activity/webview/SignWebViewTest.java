/*
 * Tests the lottery web page opened through ActivityLauncher: it loads the given address, shows
 * load progress and counts draws from the resources the page loads. The counting rule comes from
 * config: turntableKeyUrl lists key paths separated by "|", and todayTask_lotteryTime sets the
 * target for the today-task entry. setUp stores today's date with a count of 0, so counting starts
 * fresh, and the tests then feed resource loads through the shadow WebViewClient. One test reaches
 * the target and finishes, one sees a refused reward for the sign-step entry, and one checks how
 * sms links are handled.
 */
package com.belnelin.cdy.activity.webview;

import static com.belnelin.cdy.host.Shown.text;
import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.sign15.entity.SignHongbaoEntity;
import com.jaltetix.comm_dealer.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The lottery page counts each draw the page loads, up to the target, then finishes the task. */
@RunWith(RobolectricTestRunner.class)
public class SignWebViewTest {
    private static final String PAGE = "https://h5.example/turntable/index.html";
    /**
     * Resources whose address contains turntable/draw or turntable/prize count as draws, and the
     * target here is 2.
     */
    private static final String CONFIG = "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
            + "{\"contentKey\":\"turntableKeyUrl\",\"contentValue\":\"turntable/draw|turntable/prize\"},"
            + "{\"contentKey\":\"todayTask_lotteryTime\",\"contentValue\":\"2\"}]}";

    private StandInServer server;
    private Activity opener;
    private Activity page;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        server.put("config/get", CONFIG);
        YdApplication.getInstance().setConfigResult(JSON.parseObject(CONFIG, ConfigResult.class));
        YdApplication.getInstance().putString2("sp_today_task_time", DateUtil.formatDate(System.currentTimeMillis()));
        // Starting from 0 makes the first counted draw read 1/2.
        YdApplication.getInstance().putInt2("sp_today_task_num", 0);
        opener = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The page loads a resource; those whose address holds a key address count as one draw. */
    private void pageLoads(String resource) {
        WebView web = page.findViewById(R.id.wv_data);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calls the client's onLoadResource directly, as the WebView does for each resource.
        client.onLoadResource(web, resource);
    }

    @Test
    public void todayTaskLottery_countsDrawsToTheConfiguredTarget() {
        ActivityLauncher.openSignWebView(opener, 0, PAGE, 1);
        page = Host.launch(Host.nextActivity()).get();
        WebView web = page.findViewById(R.id.wv_data);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // Progress reported to the chrome client is copied to the progress bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, ((ProgressBar) page.findViewById(R.id.progressBar)).getProgress());

        pageLoads("https://h5.example/turntable/draw?id=1");
        // The logo address holds neither key path, so the count stays at one.
        pageLoads("https://h5.example/static/logo.png");
        assertEquals("1/2", text(page, R.id.tv_num));
        // Below the target, the button invites another draw.
        assertEquals("再抽一次", text(page, R.id.tv_sign));

        pageLoads("https://h5.example/turntable/prize?id=1");
        assertEquals("2/2", text(page, R.id.tv_num));
        assertEquals("恭喜您完成抽奖，点击下方按钮抽奖", text(page, R.id.tv_status));
        // Each draw is also saved to sp_today_task_num, which reads 2 after the second draw.
        assertEquals(2, YdApplication.getInstance().getInt("sp_today_task_num", 0));
        page.findViewById(R.id.tv_sign).performClick();
        // At the target, the button closes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void signStepLottery_refusedRewardShowsTheServersMessage() {
        server.put("task/rewardLotteryTask", "{\"success\":false,\"code\":500,\"msg\":\"今日已领取过奖励\"}");
        // This entry's target is 1, as the 0/1 counter shows, and tapping at the target asks
        // task/rewardLotteryTask for the reward.
        ActivityLauncher.openSignWebViewForResult(opener, 1, PAGE, 2, new SignHongbaoEntity());
        page = Host.launch(Host.nextActivity()).get();
        assertEquals("0/1", text(page, R.id.tv_num));

        pageLoads("https://h5.example/turntable/draw?id=2");
        assertEquals("1/1", text(page, R.id.tv_num));
        page.findViewById(R.id.tv_sign).performClick();

        // The page closes even when the reward is refused, and it shows the server's msg as a
        // toast.
        assertTrue(Host.idleUntil(page::isFinishing, 5000));
        assertEquals("今日已领取过奖励", toast());
    }

    @Test
    public void smsLinkLoadedAsAResource_opensNoApp_aTappedOneDoes() {
        ActivityLauncher.openSignWebView(opener, 0, PAGE, 1);
        page = Host.launch(Host.nextActivity()).get();
        WebView web = page.findViewById(R.id.wv_data);

        // An sms address requested as a resource must not start any activity.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "sms:10690000?body=draw");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The same address as a navigation is taken over by the client, which returns true and
        // starts an activity with the sms URI as its data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:10690000?body=draw"));
        assertEquals("sms:10690000?body=draw", Host.nextActivity().getDataString());
    }
}
