/*
 * Drives the multi-step screenshot task screen for ad 202 under Robolectric, against the server
 * that Host.loggedIn returns. Every test opens the screen through open(), which waits until the
 * step list holds two items before any view is read. The first test uses the server's default
 * detail answer. The other tests replace the getFlashAd answer with server.put, so that call must
 * come before open(). The button text is the state marker the tests wait on, so the network work
 * behind each click has finished before its requests or results are read.
 */
package com.belnelin.cdy.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** A screenshot task of several steps lists its steps, is taken, and opens the upload of its current step. */
@RunWith(RobolectricTestRunner.class)
public class DetailUploadManystepsActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // Kept so tests can set answers before the screen asks and can read the requests it made
        // afterwards.
        server = Host.loggedIn();
    }

    private DetailUploadManystepsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailUploadManystepsActivity.class);
        // The take request is later expected to carry this same id as its "aid" parameter.
        intent.putExtra("com.belnelin.cdy.key_data", 202);
        DetailUploadManystepsActivity detail = (DetailUploadManystepsActivity) Host.launch(intent).get();
        RecyclerView steps = detail.findViewById(R.id.rv_data);
        // The steps load asynchronously, so without this wait later lookups would see an empty
        // RecyclerView; both replaced detail answers also list two steps, so one wait fits every
        // test.
        assertTrue(Host.idleUntil(() -> steps.getAdapter().getItemCount() == 2, 10000));
        return detail;
    }

    @Test
    public void takeTask_thenItsStepOpensForUpload() {
        DetailUploadManystepsActivity detail = open();
        TextView button = detail.findViewById(R.id.tv_task_upload);
        RecyclerView steps = detail.findViewById(R.id.rv_data);
        // The price text and its "元" unit are separate views sharing a parent, which is why the
        // unit is searched for in tv_price's parent.
        assertEquals("+0.5", Shown.text(TabsHost.row(steps, 0), R.id.tv_price));
        assertNotNull(DialogTexts.find((View) TabsHost.row(steps, 0).findViewById(R.id.tv_price).getParent(), "元"));
        // getChildCount counts drawn rows rather than adapter items, so this fails if the layout
        // shows only one step at a time.
        assertEquals(2, steps.getChildCount()); // both steps drawn side by side
        assertEquals("开始任务", button.getText().toString());

        button.performClick();
        // Waiting for the button to read 提交 guarantees the receiveAd request has completed before
        // its params are read.
        assertTrue(Host.idleUntil(() -> "提交".contentEquals(button.getText()), 5000));
        assertEquals("202", server.last("aid/flash/receiveAd").params.get("aid"));

        // A second click on the taken task starts the upload screen rather than another request.
        button.performClick();
        Intent upload = Host.nextActivity();
        assertEquals(TaskUploadItemActivity.class.getName(), upload.getComponent().getClassName());
        // The current step arrives as a serialized TaskUploadStepEntity under key_data, and the
        // package id arrives under key_data2.
        assertEquals(2021, ((TaskUploadStepEntity) upload.getSerializableExtra("com.belnelin.cdy.key_data")).stepId);
        assertEquals("com.example.jizhang", upload.getStringExtra("com.belnelin.cdy.key_data2"));
    }

    @Test
    public void rejectedStep_showsItsTipsAndRestart() {
        // The first step has passed (status 2) and the second is rejected (status -1) with tips,
        // so the screen shows those tips and offers a restart.
        server.put("aid/flash/getFlashAd", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"adId\":202,"
                + "\"title\":\"天天记账\",\"packageId\":\"com.example.jizhang\",\"downUrl\":\"http://127.0.0.1/apk/jizhang.apk\",\"logo\":\"\",\"incomeAll\":0.8,\"labels\":[],\"aimType\":0,\"adSteps\":["
                + "{\"stepId\":2021,\"showStatus\":2,\"status\":2},"
                + "{\"stepId\":2022,\"showStatus\":-1,\"status\":-1,\"tips\":\"截图不清晰\"}]}}");
        DetailUploadManystepsActivity detail = open();

        assertEquals("截图不清晰", Shown.text(detail, R.id.tv_task_time));
        assertEquals("审核未通过,重新开始", Shown.text(detail, R.id.tv_task_upload));
        // isShown is false when the view or any ancestor is not visible, so hiding the rules box
        // alone makes this pass.
        assertFalse(detail.findViewById(R.id.tv_tips).isShown()); // no tips: the rules box and its text are hidden
    }

    @Test
    public void appInstalledElsewhere_showsTheInstalledNotice() {
        // aimType 1 with a channelKey and channel "cdy202" makes the task depend on the channel of
        // any installed copy of the package.
        server.put("aid/flash/getFlashAd", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"adId\":202,"
                + "\"title\":\"天天记账\",\"packageId\":\"com.example.jizhang\",\"downUrl\":\"http://127.0.0.1/apk/jizhang.apk\",\"logo\":\"\",\"incomeAll\":0.8,\"labels\":[],"
                + "\"dataType\":2,\"aimType\":1,\"channelKey\":\"UMENG_CHANNEL\",\"channel\":\"cdy202\",\"adSteps\":["
                + "{\"stepId\":2021,\"showStatus\":0,\"status\":0},"
                + "{\"stepId\":2022,\"showStatus\":-2,\"status\":0}]}}");
        // The channel "other" differs from the detail's "cdy202", and that mismatch is what
        // produces the installed notice.
        Host.installTaskApp("com.example.jizhang", "other"); // installed before, from another channel
        DetailUploadManystepsActivity detail = open();

        TextView button = detail.findViewById(R.id.tv_task_upload);
        assertTrue(Host.idleUntil(() -> "已安装过，不符合试玩条件".contentEquals(button.getText()), 5000));
        assertTrue(button.isShown());
        // The notice stays visible but cannot be clicked.
        assertFalse(button.isEnabled());
    }
}
