/*
 * Tests the red packet list for a logged-in user. openPackets launches MyHongbaoActivity and waits
 * for two rows; the server's default reply has row 0 unclaimed and row 1 claimed. One test claims
 * a single packet and then claims all. Another empties the list reply before claim-all and checks
 * that a tap on the old row's button sends nothing. The last test starts with an empty list.
 */
package com.belnelin.cdy.activity.my;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Dividend red packets are listed and opened one by one or all at once; once all are claimed,
 * a tap where a packet stood does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHongbaoActivityTest {
    private StandInServer server;
    /**
     * Set by openPackets; the empty-list test uses a local of its own instead.
     */
    private MyHongbaoActivity packets;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /** The packets screen with the stand-in's two packets listed. */
    private void openPackets() {
        packets = Host.launch(MyHongbaoActivity.class);
        list = packets.findViewById(R.id.rv_data);
        // Waiting for position 1 ensures both rows are bound before they are read.
        assertTrue(Host.idleUntil(() -> list.getLayoutManager().findViewByPosition(1) != null, 10000));
    }

    @Test
    public void packets_areOpenedOneOrAll() {
        openPackets();
        View closed = list.getLayoutManager().findViewByPosition(0);
        assertEquals("+0.30元", text(closed, R.id.tv_money));
        assertEquals("领取", text(closed, R.id.tv_btn));
        assertEquals("已领取", text(list.getLayoutManager().findViewByPosition(1), R.id.tv_btn));

        // Claiming one packet must send openOne with hongbaoId 1, the id of row 0.
        closed.findViewById(R.id.tv_btn).performClick();
        assertTrue(Host.idleUntil(() -> "领取成功".equals(Shown.toast()), 5000));
        assertEquals("1", server.last("user/hongbao/openOne").params.get("hongbaoId"));
        // Row 0 is looked up afresh on each check since it is rebound after the claim. The wait's
        // result is not checked; the assertEquals below reports the failure.
        Host.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null
                && "已领取".equals(text(list.getLayoutManager().findViewByPosition(0), R.id.tv_btn)), 5000);
        assertEquals("已领取", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_btn));

        // The claim-all button is found by its text among the window's views.
        DialogTexts.click(packets.getWindow().getDecorView(), "一键领取");
        assertTrue(Host.idleUntil(() -> server.last("user/hongbao/openAll") != null, 5000));
    }

    @Test
    public void claimingAll_coversTheClaimedRowsWithNoneReceived() {
        openPackets();
        View closed = list.getLayoutManager().findViewByPosition(0);
        assertEquals("领取", text(closed, R.id.tv_btn));

        // The list reply is emptied before claim-all, so the reload returns nothing and v_init
        // shows its none-received text.
        server.put("user/hongbao/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        DialogTexts.click(packets.getWindow().getDecorView(), "一键领取");
        assertTrue(Host.idleUntil(() -> server.last("user/hongbao/openAll") != null
                && DialogTexts.find(packets.findViewById(R.id.v_init), "你还没有收到红包").isShown(), 5000));
        // closed still holds the old row 0 view. No openOne was sent earlier in this test, so a
        // null last request proves the tap reached no packet.
        Host.tapOn(closed.findViewById(R.id.tv_btn));
        assertNull(server.last("user/hongbao/openOne"));
    }

    @Test
    public void noPackets_saysNoneReceived() {
        server.put("user/hongbao/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        MyHongbaoActivity packets = Host.launch(MyHongbaoActivity.class);

        assertTrue(Host.idleUntil(() -> DialogTexts.find(packets.findViewById(R.id.v_init), "你还没有收到红包") != null
                && packets.findViewById(R.id.v_init).getVisibility() == View.VISIBLE, 5000));
    }
}
