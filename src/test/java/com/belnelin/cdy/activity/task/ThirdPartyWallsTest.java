/*
 * Opens each of the three partner walls that aid/thirdWall/get lists on WallActivity and checks
 * the user id in every opening intent. The second wall also reports the visit to
 * aduserRecord/download with aid 1. The open helper taps a row's root view and returns the intent
 * this starts, so each assertion reads that intent directly.
 */
package com.belnelin.cdy.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.TabsHost;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import standin.offerwall.OfferWallActivity;

/** Each partner wall on the wall screen opens with the user's id, and the visit is reported. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyWallsTest {

    @Test
    public void partnerWallsOpenWithUserId() {
        StandInServer server = Host.server();
        // The wall list is set before device setup and login, so the screen's first request gets
        // these three entries.
        server.put("aid/thirdWall/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
                + "{\"id\":7,\"title\":\"鱼玩游戏\",\"icon\":\"\"},{\"id\":8,\"title\":\"享玩任务\",\"icon\":\"\"},"
                + "{\"id\":9,\"title\":\"摩库任务\",\"icon\":\"\"}]}");
        Host.setUpDevice();
        Host.logIn();
        Activity wall = Host.launch(WallActivity.class);
        RecyclerView list = wall.findViewById(R.id.rv_list);
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 3, 5000));

        Intent yw = open(list, 0);
        assertEquals(YwSDK_WebActivity.class.getName(), yw.getComponent().getClassName());
        // The same id, 120045, is expected for every wall that opens.
        assertEquals("120045", yw.getStringExtra(OfferWallActivity.EXTRA_USER_ID));

        Intent workwall = open(list, 1);
        assertEquals("120045", workwall.getStringExtra(OfferWallActivity.EXTRA_USER_ID));
        // The report is sent after the tap without blocking it, hence the wait.
        assertTrue(Host.idleUntil(() -> server.last("aduserRecord/download") != null, 3000));
        assertEquals("1", server.last("aduserRecord/download").params.get("aid"));

        assertEquals("120045", open(list, 2).getStringExtra(OfferWallActivity.EXTRA_USER_ID));
    }

    private Intent open(RecyclerView list, int position) {
        // Scrolling first brings the position into the laid-out range before TabsHost.row looks
        // the row up.
        list.scrollToPosition(position);
        TabsHost.row(list, position).findViewById(R.id.v_root).performClick();
        return Host.nextActivity();
    }
}
