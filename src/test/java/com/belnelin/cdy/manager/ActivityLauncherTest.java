/*
 * Checks how ActivityLauncher turns server data into screens. openTaskByType picks a task screen
 * from a task's dataType, aimType and stepNum, and passes adId and dialogType as extras.
 * jumpByJson reads a JSON jump: outer aims open a web page, and inner ones open an app screen or
 * send a broadcast. Each started intent is taken from the activity's queue with next().
 */
package com.belnelin.cdy.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belnelin.cdy.activity.HelpActivity;
import com.belnelin.cdy.activity.task.DetailAsoTaskActivity;
import com.belnelin.cdy.activity.task.DetailCpaActivity;
import com.belnelin.cdy.activity.task.DetailCplActivity;
import com.belnelin.cdy.activity.task.DetailUploadManystepsActivity;
import com.belnelin.cdy.activity.account.VipListActivity;
import com.belnelin.cdy.activity.tasknotdone.TaskNotDoneActivity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Server jump data and task types open the right screen with the right extras. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {
    /**
     * A plain activity, set up after logging in, that serves as the starting point for every
     * launch.
     */
    private Activity activity;

    @Before
    public void setUp() {
        Host.logIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Robolectric removes the intent it returns, so each call gives the next launch, or null when
     * none is left.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds a task with adId 77 and dialogType 2, opens it and returns the intent that started.
     */
    private Intent openTask(int dataType, int aimType, int stepNum) {
        TaskEntity task = new TaskEntity();
        task.adId = 77;
        task.dataType = dataType;
        task.aimType = aimType;
        task.stepNum = stepNum;
        task.dialogType = 2;
        ActivityLauncher.openTaskByType(activity, task, "");
        return next();
    }

    @Test
    public void openTaskByType_routesByDataAndAimType() {
        // dataType 1 goes to the CPL screen whatever the aim. adId comes back as key_data and
        // dialogType as key_data2.
        Intent cpl = openTask(1, 0, 1);
        assertEquals(DetailCplActivity.class.getName(), cpl.getComponent().getClassName());
        assertEquals(77, cpl.getIntExtra("com.belnelin.cdy.key_data", 0));
        assertEquals(2, cpl.getIntExtra("com.belnelin.cdy.key_data2", 0));
        // With dataType 2 the aim type decides: 8 opens the ASO screen and 5 the CPA screen. Aim 0
        // with 3 steps opens the multi-step upload screen.
        assertEquals(DetailAsoTaskActivity.class.getName(), openTask(2, 8, 1).getComponent().getClassName());
        assertEquals(DetailCpaActivity.class.getName(), openTask(2, 5, 1).getComponent().getClassName());
        assertEquals(DetailUploadManystepsActivity.class.getName(), openTask(2, 0, 3).getComponent().getClassName());
    }

    @Test
    public void jumpByJson_outerPageTaskAndAims() {
        ActivityLauncher.jumpByJson(activity, "{\"aimType\":\"outer\",\"aim\":\"https://h5.example/act\",\"title\":\"活动\"}", "");
        Intent page = next();
        assertEquals(HelpActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the aim with a userId query parameter appended; the title goes as its
        // own extra.
        assertEquals("https://h5.example/act?userId=120045", page.getStringExtra("com.belnelin.cdy.key_url"));
        assertEquals("活动", page.getStringExtra("com.belnelin.cdy.key_title"));

        ActivityLauncher.jumpByJson(activity, "{\"aim\":\"exp_random\",\"aimType\":\"inner\",\"param\":\"3001\",\"dataType\":1}", "");
        // The param string "3001" is passed on as the int extra key_data.
        assertEquals(3001, next().getIntExtra("com.belnelin.cdy.key_data", 0));

        ActivityLauncher.jumpByJson(activity, "{\"aim\":\"vip\",\"aimType\":\"inner\"}", "");
        assertEquals(VipListActivity.class.getName(), next().getComponent().getClassName());

        ActivityLauncher.jumpByJson(activity, "{\"aim\":\"task_not_down\",\"aimType\":\"inner\"}", "");
        assertEquals(TaskNotDoneActivity.class.getName(), next().getComponent().getClassName());

        // exp_playing starts no screen but sends a broadcast, expected as the first one the
        // application has sent in this test.
        ActivityLauncher.jumpByJson(activity, "{\"aim\":\"exp_playing\",\"aimType\":\"inner\"}", "");
        assertEquals("com.belnelin.cdy.action_to_doing",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
