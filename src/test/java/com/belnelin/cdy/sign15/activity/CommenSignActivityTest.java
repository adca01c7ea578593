/*
 * Opens the 15-day sign-in screen as the app does, through ActivityLauncher.jumpByJson with an
 * inner "sign" aim, and then launches the Intent that call recorded. Before opening, each test
 * changes what the server answers: the day list read from stubs/server/data/taskSign/list.json, or
 * the daily-task config. The tests then check the signed money, card count, day grid, make-up
 * dialog and recent-signs banner. The last test reloads the list by pausing and resuming the same
 * activity controller.
 */
package com.belnelin.cdy.sign15.activity;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.sign15.dialog.CoinRewardDialog;
import com.taobao.library.VerticalBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.StandInServer;

/** The 15-day sign-in shows the signed money, today's tasks, the make-up cards and the day grid; a missed day is made up with a card. */
@RunWith(RobolectricTestRunner.class)
public class CommenSignActivityTest {

    @Test
    public void signPage_showsMoneyCardsAndDays() throws Exception {
        StandInServer server = Host.loggedIn();
        // yesterday was missed and can be made up
        String list = new String(Files.readAllBytes(Paths.get("stubs/server/data/taskSign/list.json")), StandardCharsets.UTF_8);
        // The replace flips day 1's signStatus from 0 to 1. It silently changes nothing if the
        // file lacks that exact substring, and the later checks would then fail.
        server.put("taskSign/list", list.replace("\"signStatus\":0,\"costTask\":0,\"day\":1", "\"signStatus\":1,\"costTask\":0,\"day\":1"));
        // A throwaway Activity is only the launching context; Robolectric records the started
        // Intent, and Host.nextActivity hands it to Host.launch.
        ActivityLauncher.jumpByJson(Robolectric.buildActivity(Activity.class).setup().get(),
                "{\"aim\":\"sign\",\"aimType\":\"inner\"}", "");
        Activity sign = Host.launch(Host.nextActivity()).get();

        assertTrue(Host.idleUntil(() -> "0.80".equals(text(sign, R.id.tv_money)), 10000));
        assertEquals("1", text(sign, R.id.tv_number));
        // The card count arrives separately from the money, hence its own 5 s wait.
        assertTrue(Host.idleUntil(() -> "1".equals(text(sign, R.id.tv_card_num)), 5000));
        // The count's unit is a sibling of tv_card_num, so the search runs over its parent.
        assertNotNull(DialogTexts.find((View) sign.findViewById(R.id.tv_card_num).getParent(), "张"));
        RecyclerView days = sign.findViewById(R.id.rv_sign);
        // The list stub yields three days, and row 0 is the day edited above.
        assertEquals(3, days.getAdapter().getItemCount());

        // with a make-up card in hand, the missed day asks to use it; its button shows a word and takes a tap
        TabsHost.row(days, 0).findViewById(R.id.v_root).performClick();
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinRewardDialog, 5000));
        Dialog card = ShadowDialog.getLatestDialog();
        View use = card.findViewById(R.id.tv_ok);
        // The idle lets the dialog lay out, so the width check below sees a measured button rather
        // than 0.
        Host.idle(100);
        assertEquals("使用补签卡", text(card, R.id.tv_ok));
        assertTrue(use.getWidth() > 0);
        use.performClick();
        assertTrue(Host.idleUntil(() -> server.last("taskSign/useReissueCard") != null, 5000));
        // The request carries the missed day's id, 101, taken from the list.
        assertEquals("101", server.last("taskSign/useReissueCard").params.get("id"));
    }

    @Test
    public void dailyTaskConfigWithoutOpen_pageStillFills() {
        StandInServer server = Host.loggedIn();
        // contentValue is JSON inside a JSON string, so its quotes are escaped twice. It holds
        // only an empty url.
        server.put("config/getConfigByKey", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"contentKey\":\"toDayDailyTask\",\"contentValue\":\"{\\\"url\\\":\\\"\\\"}\"}]}");
        ActivityLauncher.jumpByJson(Robolectric.buildActivity(Activity.class).setup().get(),
                "{\"aim\":\"sign\",\"aimType\":\"inner\"}", "");
        Activity sign = Host.launch(Host.nextActivity()).get();

        assertTrue(Host.idleUntil(() -> "0.80".equals(text(sign, R.id.tv_money)), 10000));
        // The extra second lets the config answer be handled before img_daily is checked to still
        // be INVISIBLE.
        Host.idle(1000);
        assertEquals(View.INVISIBLE, sign.findViewById(R.id.img_daily).getVisibility());
    }

    @Test
    public void refresh_showsTheNewRecentSigns() throws Exception {
        StandInServer server = Host.loggedIn();
        ActivityLauncher.jumpByJson(Robolectric.buildActivity(Activity.class).setup().get(),
                "{\"aim\":\"sign\",\"aimType\":\"inner\"}", "");
        ActivityController<? extends Activity> controller = Host.launch(Host.nextActivity());
        VerticalBannerView banner = controller.get().findViewById(R.id.v_news);
        assertTrue(Host.idleUntil(() -> DialogTexts.find(banner, "阿木签到得0.5元") != null, 10000));

        // The file is reread and one name is swapped, so the new answer differs only in the banner
        // text.
        String list = new String(Files.readAllBytes(Paths.get("stubs/server/data/taskSign/list.json")), StandardCharsets.UTF_8);
        server.put("taskSign/list", list.replace("阿木", "小米"));
        // The reload comes only from pause() then resume(); the new name showing proves the list
        // was fetched again.
        controller.pause().resume();
        assertTrue(Host.idleUntil(() -> DialogTexts.find(banner, "小米签到得0.5元") != null, 10000));
    }
}
