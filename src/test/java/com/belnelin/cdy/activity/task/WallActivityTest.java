/*
 * Drives the partner wall screen opened by ActivityLauncher.openWall, with a wallTips config
 * installed in setUp so the header tip is known. The main test reads the tips and rows and opens
 * the Moku wall directly with the user id. It opens the Xianwan wall in two stages: first a card
 * dialog carrying one card under key_data4, then the wall itself after the action_xianwan_card
 * broadcast. The second test empties aid/thirdWall/get and expects the empty state with its text.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.dialogactivity.XianwanCardDialogActivity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;
import standin.offerwall.OfferWallActivity;

/** The partner walls listed with the configured tips; a wall opens its SDK page, Xianwan after its card popup. */
@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {
    private StandInServer server;
    private Activity wall;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        // Only wallTips is configured, so the row tip read later does not come from this config.
        YdApplication.getInstance().setConfigResult(JSON.parseObject("{\"success\":true,\"data\":["
                + "{\"contentKey\":\"wallTips\",\"contentValue\":\"试玩越多赚越多\"}]}", ConfigResult.class));
    }

    private void open() {
        // A bare activity built by Robolectric serves as the opener; the launcher's intent is then
        // started by Host.launch.
        ActivityLauncher.openWall(Robolectric.buildActivity(Activity.class).setup().get());
        wall = Host.launch(Host.nextActivity()).get();
    }

    private View row(int position) {
        // Looks the row up afresh on each call rather than holding a view between clicks.
        return TabsHost.row(wall.findViewById(R.id.rv_list), position);
    }

    @Test
    public void walls_listAndOpenTheirSdkPages() {
        open();

        // The header tip is found through the decor view and equals the configured wallTips.
        assertEquals("试玩越多赚越多", text(wall.getWindow().getDecorView(), R.id.tv_tips));
        assertEquals("摩库任务", text(row(1), R.id.tv_title));
        assertEquals("简单任务快速到账", text(row(1), R.id.tv_tips));
        // Moku opens OfferWallActivity directly, carrying the user id.
        row(1).findViewById(R.id.v_root).performClick();
        Intent moku = Host.nextActivity();
        assertEquals(OfferWallActivity.class.getName(), moku.getComponent().getClassName());
        assertEquals("120045", moku.getStringExtra(OfferWallActivity.EXTRA_USER_ID));

        assertEquals("闲玩游戏", text(row(0), R.id.tv_title));
        row(0).findViewById(R.id.v_root).performClick();
        Intent cards = Host.nextActivity();
        assertEquals(XianwanCardDialogActivity.class.getName(), cards.getComponent().getClassName());
        // Xianwan first opens a card dialog; the serialized list under key_data4 holds one card.
        assertEquals(1, ((List<?>) cards.getSerializableExtra("com.belnelin.cdy.key_data4")).size());
        // After the action_xianwan_card broadcast the screen opens the Xianwan wall itself.
        wall.sendBroadcast(new Intent("com.belnelin.cdy.action_xianwan_card"));
        Intent xianwan = Host.nextActivity();
        assertEquals("Xianwan offer wall (stand-in)", xianwan.getStringExtra(OfferWallActivity.EXTRA_TITLE));
    }

    @Test
    public void noWalls_showsTheEmptyState() {
        server.put("aid/thirdWall/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        open();

        // An empty wall list shows ll_nothing with the no-task text.
        assertTrue(Host.idleUntil(() -> wall.findViewById(R.id.ll_nothing).getVisibility() == View.VISIBLE, 5000));
        assertEquals("还没有此类任务", text(wall.getWindow().getDecorView(), R.id.tv_nothing_text));
    }
}
