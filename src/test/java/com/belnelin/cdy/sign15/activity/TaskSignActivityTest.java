/*
 * Opens TaskSignActivity directly with a hand-built Intent whose extras carry the sign type and a
 * SignHongbaoEntity with id 104. Each test first sets the taskSign/finish answer, since the number
 * of finished tasks fills the three slots and the x/3 count. With three done, the test follows
 * tv_go through SignManager's dialog to the sign request and its result popup. With none done and
 * nothing to recommend, the task card stays hidden.
 */
package com.belnelin.cdy.sign15.activity;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.manager.SignManager;
import com.belnelin.cdy.sign15.adapter.TaskNoFinishAdapter;
import com.belnelin.cdy.sign15.entity.SignHongbaoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Opened directly: three finished tasks fill the three slots; a video signs the day in. */
@RunWith(RobolectricTestRunner.class)
public class TaskSignActivityTest {

    private Activity open() {
        // A device and a login must exist before launch, since the screen requests data for the
        // logged-in user.
        Host.setUpDevice();
        Host.logIn();
        SignHongbaoEntity day = new SignHongbaoEntity();
        day.id = 104;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskSignActivity.class)
                .putExtra("com.belnelin.cdy.key_sign_type", "签到").putExtra("com.belnelin.cdy.key_data", day);
        return Host.launch(intent).get();
    }

    @Test
    public void threeTasksDone_videoSignsIn() {
        StandInServer server = Host.server();
        // Three finished-task images fill all three slots.
        server.put("taskSign/finish", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[\"a\",\"b\",\"c\"]}");
        Activity sign = open();

        assertTrue(Host.idleUntil(() -> "3/3".equals(text(sign, R.id.tv_num)), 10000));
        // The adapter is cast to read its items; slot 2 holds the third image "c" with status 1.
        TaskNoFinishAdapter slots = (TaskNoFinishAdapter) ((RecyclerView) sign.findViewById(R.id.rv_sign)).getAdapter();
        assertEquals("c", slots.getItem(2).imgUrl);
        assertEquals(1, slots.getItem(2).status);
        assertTrue(Host.idleUntil(() -> sign.findViewById(R.id.ll_open).isShown(), 5000));
        sign.findViewById(R.id.tv_go).performClick();
        // SignManager is a singleton whose dialog and signDialog fields are polled directly;
        // tapping tv_ok on the first leads to the second.
        assertTrue(Host.idleUntil(() -> SignManager.getInstance().dialog != null, 5000));
        SignManager.getInstance().dialog.findViewById(R.id.tv_ok).performClick();

        assertTrue(Host.idleUntil(() -> SignManager.getInstance().signDialog != null && SignManager.getInstance().signDialog.isShowing(), 10000));
        // The sign request carries the id 104 set in open().
        assertEquals("104", server.last("taskSign/sign").params.get("id"));
        // no lottery records: the amount shows once, in ll_no_data, and the records layout not at all
        Dialog popup = SignManager.getInstance().signDialog;
        // The != holds only when exactly one of the two money views is shown.
        assertTrue(popup.findViewById(R.id.tv_money).isShown() != popup.findViewById(R.id.tv_money1).isShown());
        assertFalse(popup.findViewById(R.id.ll_data).isShown());
    }

    @Test
    public void noTaskDone_threeLockedSlots() {
        StandInServer server = Host.server();
        server.put("taskSign/finish", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        // An empty recommend list is what keeps the task card hidden.
        server.put("aid/recommendList/new", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        Activity sign = open();

        assertTrue(Host.idleUntil(() -> "0/3".equals(text(sign, R.id.tv_num)), 10000));
        RecyclerView slots = sign.findViewById(R.id.rv_sign);
        assertEquals(3, slots.getAdapter().getItemCount());
        // no task to recommend: the task card, with 打开 and 换一换, stays hidden
        assertTrue(Host.idleUntil(() -> server.last("aid/recommendList/new") != null, 5000));
        assertFalse(sign.findViewById(R.id.ll_open).isShown());
    }
}
