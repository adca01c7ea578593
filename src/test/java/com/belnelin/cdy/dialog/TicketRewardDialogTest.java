/*
 * Shows TicketRewardDialog on a bare Robolectric activity and reads its views by id. The tests
 * pass an int, a reward amount, then either a list of unused cards or a list of new cards, leaving
 * the other list and the last argument null. The description shows a count and a sum of voucherNum
 * over the given list.
 */
package com.belnelin.cdy.dialog;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.cardticket.CardTicketActivity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.host.DialogTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The reward-card dialog sums new or unused cards, shows the reward, and leads to the card centre. */
@RunWith(RobolectricTestRunner.class)
public class TicketRewardDialogTest {

    private static TicketEntity ticket(float money) {
        TicketEntity ticket = new TicketEntity();
        ticket.voucherNum = money;
        return ticket;
    }

    @Test
    public void newCards_summedAndCardCentreOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 1 + 0.5 gives the "2张1.5元" in the description: two cards worth 1.5 yuan.
        List<TicketEntity> newCards = Arrays.asList(ticket(1f), ticket(0.5f));
        TicketRewardDialog dialog = new TicketRewardDialog(activity, 0, 1.2f, null, newCards, null);
        dialog.show();

        assertEquals("恭喜获得2张1.5元的奖励卡", text(dialog, R.id.tv_des));
        // The reward 1.2f is shown with two decimals.
        assertEquals("+1.20", text(dialog, R.id.tv_money));
        // The unit "元" is its own TextView, found by its text among tv_money's siblings.
        assertNotNull(DialogTexts.find((View) dialog.findViewById(R.id.tv_money).getParent(), "元"));
        dialog.findViewById(R.id.tv_look).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardTicketActivity.class.getName(), next.getComponent().getClassName());
        // The dialog's first argument, 0, comes back as key_data; the -1 default makes a missing
        // extra fail.
        assertEquals(0, next.getIntExtra("com.belnelin.cdy.key_data", -1));
    }

    @Test
    public void unusedOrNoCards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TicketRewardDialog unused = new TicketRewardDialog(activity, 0, 1f, Collections.singletonList(ticket(2f)), null, null);
        unused.show();
        // A single 2f card reads "2.0元", with one decimal.
        assertEquals("今日有1张2.0元的奖励卡未使用", text(unused, R.id.tv_des));

        TicketRewardDialog none = new TicketRewardDialog(activity, 0, 1f, null, null, null);
        none.show();
        // With no list, the card row is gone and the button is not shown.
        assertEquals(View.GONE, none.findViewById(R.id.ll_gone).getVisibility());
        assertFalse(none.findViewById(R.id.tv_look).isShown());
    }
}
