/*
 * Checks the reward-card popup. ActivityLauncher.openCplCardDialog is called from a plain
 * activity. The intent it starts is captured and used to build the popup. The test checks each
 * text against the arguments passed in. It then taps "more", which must finish the popup. After
 * the popup is destroyed, the test checks for a broadcast telling the task screen to open.
 */
package com.belnelin.cdy.activity.dialogactivity;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** The reward popup after a step shows today's card, the count left, the money and tomorrow's new card. */
@RunWith(RobolectricTestRunner.class)
public class CplCardDialogActivityTest {

    /**
     * Sets only scope and value; the popup reads the name from the scope (scope 0 gives the card0
     * string).
     */
    private static TicketEntity card(int scope, float num) {
        TicketEntity card = new TicketEntity();
        card.voucherScope = scope;
        card.voucherNum = num;
        return card;
    }

    @Test
    public void rewardCards_areShownAndMoreClosesToTheTaskList() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain activity that has been set up is enough as the caller for the launcher.
        Activity task = Robolectric.buildActivity(Activity.class).setup().get();
        List<TicketEntity> today = Arrays.asList(card(0, 0.5f), card(2, 0.2f));
        // Arguments used below: 0.7 is shown as "奖励卡已+0.7" and 1.5 as "+1.50". The two-card list
        // gives "2张" unused today, and 1 with the one silver (scope 1) card gives tomorrow's tip.
        ActivityLauncher.openCplCardDialog(task, 0.7f, 1.5f, today, 1, Arrays.asList(card(1, 0.3f)));
        // The launcher only starts an intent; the popup is built from it on the next line so it
        // gets the same extras.
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<CplCardDialogActivity> controller = Robolectric.buildActivity(CplCardDialogActivity.class, opened).setup();
        CplCardDialogActivity popup = controller.get();

        // The price shown is the first of today's cards, value 0.5.
        assertEquals("¥0.5", text(popup, R.id.tv_price));
        assertEquals(app.getString(R.string.card0), text(popup, R.id.tv_name));
        assertEquals("# 今日还有2张未使用的奖励卡 #", text(popup, R.id.tv_tag_tips));
        assertEquals("你又获得1张「银牌」奖励卡(明日可用)", text(popup, R.id.tv_tomorrow));
        // The money is shown with two decimals (1.5 becomes "+1.50"), while the card line keeps
        // 0.7 as given.
        assertEquals("+1.50", text(popup, R.id.tv_money));
        assertNotNull(DialogTexts.find((View) popup.findViewById(R.id.tv_money).getParent(), "元"));
        assertEquals("奖励卡已+0.7", text(popup, R.id.tv_card));
        assertNotNull(DialogTexts.find((View) popup.findViewById(R.id.tv_card).getParent(), "元"));

        // The button must actually be drawn, not just exist, before it is tapped.
        assertTrue(Shown.drawn(popup.findViewById(R.id.tv_more)));
        popup.findViewById(R.id.tv_more).performClick();
        assertTrue(popup.isFinishing());
        // The broadcast is checked after destroy, so the test passes whether it is sent on the tap
        // or during teardown.
        controller.destroy();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnelin.cdy.action_to_task_activity".equals(i.getAction())));
    }
}
