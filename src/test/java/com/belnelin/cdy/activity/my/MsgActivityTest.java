/*
 * Tests the message inbox for a logged-in user, with the list reply replaced per test by
 * server.put before launch. Rows are found through the layout manager by position or as children
 * of the list, and each row's v_root takes taps and long presses. Reading a message sends
 * message/read and broadcasts action_msg_changed, and the long-press dialog offers deleting one
 * message or clearing all. After clearing, v_init must lie over the rows still drawn, so a tap
 * there reaches no message and sends no read.
 */
package com.belnelin.cdy.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.HelpActivity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The inbox lists messages; a tap marks one read, a long press deletes one or clears all; once
 * cleared, a tap where a message stood does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    @Test
    public void messages_areMarkedReadOnTapAndDeletedOnLongPress() {
        RecyclerView list = Host.launch(MsgActivity.class).findViewById(R.id.rv_data);
        // Waiting for position 1 ensures both default messages are bound before position 0 is
        // read.
        assertTrue(Host.idleUntil(() -> list.getLayoutManager().findViewByPosition(1) != null, 10000));
        View unread = list.getLayoutManager().findViewByPosition(0);
        assertEquals("提现到账通知", Shown.text(unread, R.id.tv_title));
        assertEquals("您的1元提现已到账", Shown.text(unread, R.id.tv_content));
        // The red dot is VISIBLE on the unread row and INVISIBLE, not GONE, on the read one.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.v_msg_red).getVisibility());
        assertEquals(View.INVISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.v_msg_red).getVisibility());

        unread.findViewById(R.id.v_root).performClick();
        // The broadcast marks the end of the read handling. After it, the sent messageId and the
        // cleared dot are checked.
        assertTrue(Host.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnelin.cdy.action_msg_changed".equals(i.getAction())), 5000));
        assertEquals("1", server.last("message/read").params.get("messageId"));
        // Row 0 is looked up again rather than reusing unread, since the list may rebind its views
        // after the read.
        assertEquals(View.INVISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.v_msg_red).getVisibility());

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.v_root).performLongClick();
        // The long press opens a dialog whose delete-one button sends message/delete with the
        // pressed row's id, 2.
        DialogTexts.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除这条消息");
        assertTrue(Host.idleUntil(() -> server.last("message/delete") != null, 5000));
        assertEquals("2", server.last("message/delete").params.get("messageId"));
    }

    @Test
    public void tappingAMessageWithALink_opensItsPageOnce() {
        // One unread message with aimType outer, an aim URL and an empty jumpData. Tapping it is
        // expected to open HelpActivity.
        server.put("message/allMessage/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"id\":3,"
                + "\"type\":1,\"title\":\"活动通知\",\"content\":\"新活动上线\",\"createTime\":\"2026-12-15 10:30\",\"status\":0,"
                + "\"aimType\":\"outer\",\"aim\":\"http://127.0.0.1/notice.html\",\"jumpData\":\"\"}]}");
        RecyclerView list = Host.launch(MsgActivity.class).findViewById(R.id.rv_data);
        assertTrue(Host.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null, 10000));

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.v_root).performClick();
        assertEquals(HelpActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        assertTrue(Host.idleUntil(() -> server.last("message/read") != null, 5000));
        // After the read request, another 500 ms gives any second start time to happen. The null
        // check below then proves the page opened once.
        Host.idle(500);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aMessageWhoseJumpDataNamesNoAimType_isMarkedReadAndOpensNothing() {
        // Here jumpData is a JSON string naming only an aim, with no aimType. Though the outer
        // aimType and the URL are set, the tap must start nothing and still send a read.
        server.put("message/allMessage/get", "{\"success\":true,\"data\":[{\"id\":4,\"title\":\"活动通知\",\"status\":0,"
                + "\"aimType\":\"outer\",\"aim\":\"http://127.0.0.1/notice.html\",\"jumpData\":\"{\\\"aim\\\":\\\"vip\\\"}\"}]}");
        RecyclerView list = Host.launch(MsgActivity.class).findViewById(R.id.rv_data);
        assertTrue(Host.idleUntil(() -> list.getChildCount() == 1, 10000));

        Host.tapOn(list.getChildAt(0).findViewById(R.id.v_root));
        assertTrue(Host.idleUntil(() -> server.last("message/read") != null, 5000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void clearingAll_coversTheClearedRowsWithNoneReceived() {
        MsgActivity inbox = Host.launch(MsgActivity.class);
        RecyclerView list = inbox.findViewById(R.id.rv_data);
        // At least two rows must be drawn, and v_init must not yet cover row 0, giving the
        // baseline for the check after clearing.
        assertTrue(Host.idleUntil(() -> list.getChildCount() >= 2, 10000));
        View init = inbox.findViewById(R.id.v_init);
        assertFalse(Shown.covers(init, list.getChildAt(0)));

        // The list reply is emptied before clearing, so the reload after message/allMessage/empty
        // returns no messages.
        server.put("message/allMessage/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        list.getChildAt(0).findViewById(R.id.v_root).performLongClick();
        DialogTexts.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除所有消息");

        assertTrue(Host.idleUntil(() -> server.last("message/allMessage/empty") != null
                && DialogTexts.find(init, "你还没有收到消息").isShown(), 5000));
        // After the empty text shows, 200 ms more lets layout settle before each remaining child
        // is checked to be covered.
        Host.idle(200);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(Shown.covers(init, list.getChildAt(i)));
        }
        // No read was sent earlier in this test, so a null last request proves the tap reached no
        // message.
        Host.tapOn(list.getChildAt(0));
        assertNull(server.last("message/read"));
    }

    @Test
    public void noMessages_saysNoneReceived() {
        // With an empty list from the start, v_init itself must become VISIBLE and hold the
        // none-received text.
        server.put("message/allMessage/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        MsgActivity inbox = Host.launch(MsgActivity.class);

        assertTrue(Host.idleUntil(() -> DialogTexts.find(inbox.findViewById(R.id.v_init), "你还没有收到消息") != null
                && inbox.findViewById(R.id.v_init).getVisibility() == View.VISIBLE, 5000));
    }
}
