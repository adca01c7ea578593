package com.belnelin.cdy.sign15.activity;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

/** J11 (orphan, opened directly): three finished tasks fill the three slots; a video signs the day in. */
@RunWith(RobolectricTestRunner.class)
public class TaskSignActivityTest {

    private Activity open() {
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
        server.put("taskSign/finish", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[\"a\",\"b\",\"c\"]}");
        Activity sign = open();

        assertTrue(Host.idleUntil(() -> "3/3".equals(text(sign, R.id.tv_num)), 10000));
        TaskNoFinishAdapter slots = (TaskNoFinishAdapter) ((RecyclerView) sign.findViewById(R.id.rv_sign)).getAdapter();
        assertEquals("c", slots.getItem(2).imgUrl);
        assertEquals(1, slots.getItem(2).status);
        sign.findViewById(R.id.tv_go).performClick();
        assertTrue(Host.idleUntil(() -> SignManager.getInstance().dialog != null, 5000));
        SignManager.getInstance().dialog.findViewById(R.id.tv_ok).performClick();

        assertTrue(Host.idleUntil(() -> SignManager.getInstance().signDialog != null && SignManager.getInstance().signDialog.isShowing(), 10000));
        assertEquals("104", server.last("taskSign/sign").params.get("id"));
    }

    @Test
    public void noTaskDone_threeLockedSlots() {
        Host.server().put("taskSign/finish", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        Activity sign = open();

        assertTrue(Host.idleUntil(() -> "0/3".equals(text(sign, R.id.tv_num)), 10000));
        RecyclerView slots = sign.findViewById(R.id.rv_sign);
        assertEquals(3, slots.getAdapter().getItemCount());
    }
}
