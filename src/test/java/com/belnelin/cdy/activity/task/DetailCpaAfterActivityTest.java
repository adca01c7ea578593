/*
 * Opens task 201 with toCpaDetailAfter set and checks the finished-task screen and its game card.
 * The open helper goes through ActivityLauncher, confirms the recorded intent targets
 * DetailCpaAfterActivity, launches it and waits for the price. With the default recommendation
 * reply the card shows a game and tapping it opens DetailCplActivity for ad 101; an empty reply
 * hides the card.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A finished trial task shows its steps and top reward, and promotes the next game. */
@RunWith(RobolectricTestRunner.class)
public class DetailCpaAfterActivityTest {
    private StandInServer server;
    private Activity detail;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    private void open() {
        TaskEntity task = new TaskEntity();
        task.adId = 201;
        task.dataType = 2;
        task.aimType = 5;
        // With this flag the launcher opens the finished-task screen, while aimType 5 without it
        // opens DetailCpaActivity.
        task.toCpaDetailAfter = true;
        ActivityLauncher.openTaskByType(Robolectric.buildActivity(Activity.class).setup().get(), task, "");
        Intent next = Host.nextActivity();
        assertEquals(DetailCpaAfterActivity.class.getName(), next.getComponent().getClassName());
        detail = Host.launch(next).get();
        assertTrue(Host.idleUntil(() -> "1.20".equals(text(detail, R.id.tv_price)), 10000));
        assertNotNull(DialogTexts.find((View) detail.findViewById(R.id.tv_price).getParent(), "元"));
    }

    @Test
    public void finishedTask_showsItsStepsAndOpensTheNextGame() {
        open();

        assertEquals("快读小说", text(detail, R.id.tv_name));
        // Counts adapter items, not drawn children, so rows off screen are included too.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter().getItemCount());
        // The game card loads separately; the wait's result is not asserted, and on timeout the
        // following checks fail instead.
        Host.idleUntil(() -> "12.50元".equals(text(detail, R.id.tv_cpl_price)), 5000);
        assertEquals("星际农场3期", text(detail, R.id.tv_cpl_name));
        assertEquals("12.50元", text(detail, R.id.tv_cpl_price));

        detail.findViewById(R.id.ll_bottom).performClick();

        Intent game = Host.nextActivity();
        assertEquals(DetailCplActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(101, game.getIntExtra("com.belnelin.cdy.key_data", 0));
    }

    @Test
    public void noGameToPromote_hidesTheGameCard() {
        // An empty data array means no game to recommend.
        server.put("aid/recomAd/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        open();

        assertTrue(Host.idleUntil(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.GONE, 5000));
    }
}
