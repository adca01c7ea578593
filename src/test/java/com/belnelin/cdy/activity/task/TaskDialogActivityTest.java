package com.belnelin.cdy.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** J33: the pop-up shows the recommended tasks in turn; a ticked change hides one for the day; none left closes it. */
@RunWith(RobolectricTestRunner.class)
public class TaskDialogActivityTest {

    @Test
    public void changeTask_hidesTicked_andClosesWhenNoneLeft() {
        StandInServer server = Host.server();
        server.put("aid/recommendList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
                + "{\"adId\":201,\"weight\":1,\"doing\":0,\"todayTask\":0},{\"adId\":202,\"weight\":1,\"doing\":0,\"todayTask\":0}]}");
        Host.setUpDevice();
        Host.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDialogActivity.class);
        intent.putExtra("key_teak_dialog", 2);
        Activity popup = Host.launch(intent).get();
        assertEquals("2", server.last("aid/recommendList").params.get("showType"));
        assertTrue(Host.idleUntil(() -> server.last("aid/getRecommendAd") != null, 3000));
        assertEquals("201", server.last("aid/getRecommendAd").params.get("adId"));

        popup.findViewById(R.id.ll_img).performClick();
        popup.findViewById(R.id.tv_change_task).performClick();
        Host.idle(300);
        assertEquals("202", server.last("aid/getRecommendAd").params.get("adId"));
        assertTrue(YdApplication.getInstance().getPrefString("account_push_hides").contains("\"adId\":201"));

        popup.findViewById(R.id.tv_change_task).performClick();
        assertTrue(popup.isFinishing());
        assertEquals("com.belnelin.cdy.action_to_upload",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
