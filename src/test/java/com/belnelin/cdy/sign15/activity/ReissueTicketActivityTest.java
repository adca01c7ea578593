/*
 * Opens the make-up card list through ActivityLauncher.openReissueTicket and waits for three rows.
 * It then taps row 0, which the list marks as claimed, and row 1, which can still be claimed. The
 * claim is proven by the success toast and by a second getReissueCardList request, the reload
 * after claiming.
 */
package com.belnelin.cdy.sign15.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A claimed make-up card says so; a claimable one is claimed and the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class ReissueTicketActivityTest {

    @Test
    public void claimedSaysSo_claimableIsClaimed() {
        StandInServer server = Host.loggedIn();
        ActivityLauncher.openReissueTicket(Robolectric.buildActivity(Activity.class).setup().get());
        Activity cards = Host.launch(Host.nextActivity()).get();
        RecyclerView list = cards.findViewById(R.id.rv_data);
        // Waiting on position 2 means rows 0 and 1 are already bound when they are clicked.
        assertTrue(Host.idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null, 10000));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The claimed row answers at once with a toast and no idle, so it makes no request.
        assertEquals("您已领取该补签卡啦～", Shown.toast());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(Host.idleUntil(() -> "领取成功".equals(Shown.toast()), 10000));
        // Counts all list requests: the first load plus one reload after the claim. Any other
        // count within 5 s fails.
        assertTrue(Host.idleUntil(() -> server.requests().stream()
                .filter(r -> r.action.equals("taskSign/getReissueCardList")).count() == 2, 5000));
    }
}
