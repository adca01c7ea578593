/*
 * Drives the treasure-box screen from a logged-in start: a JSON jump through ActivityLauncher,
 * then launching the intent that jump started. The test waits for the bag rows to bind. It then
 * checks the second bag's reward range and its unit, that the winners strip fills, the toast from
 * a locked bag, and that opening the second bag sends sort 2 and shows its reward in a dialog. The
 * text helper reads one view by id from a bound row.
 */
package com.belnelin.cdy.newtreasurebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The four bags show their rewards; a locked bag says why; a done bag opens and shows its real reward. */
@RunWith(RobolectricTestRunner.class)
public class NewTreasureBoxActivityTest {

    @Test
    public void bags_lockedSaysWhy_doneOpensWithReward() {
        StandInServer server = Host.loggedIn();
        // Robolectric records the intent started here rather than running it, so Host.nextActivity
        // picks it up and Host.launch builds the screen from it.
        ActivityLauncher.jumpByJson(Robolectric.buildActivity(Activity.class).setup().get(),
                "{\"aim\":\"new_treasure_box\",\"aimType\":\"inner\"}", "");
        Activity boxes = Host.launch(Host.nextActivity()).get();
        RecyclerView list = boxes.findViewById(R.id.rv_box);
        // Rows bind only after the server's reply arrives, so the test waits until row 2 is bound
        // before reading or clicking rows 1 and 2.
        assertTrue(Host.idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null, 10000));
        assertEquals("0.5~2", text(list, 1, R.id.tv_award));
        // The unit is in a sibling of tv_award, so the search starts from the award view's parent.
        assertNotNull(DialogTexts.find((View) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_award).getParent(), "元"));
        // the endless winners' strip draws several winners side by side
        RecyclerView winners = boxes.findViewById(R.id.rv_auto);
        assertTrue(Host.idleUntil(() -> winners.getChildCount() > 2, 5000));

        // Row 2 is the third bag, and it is still locked because the bag before it is not claimed,
        // so its button only toasts.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_get).performClick();
        assertEquals("领取上一个福袋奖励后才可开启哦～", Shown.toast());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_get).performClick();
        // The opened bag's reward, 1.20, comes from the server's reply, not from the 0.5~2 range
        // on the row.
        assertTrue(Host.idleUntil(() -> Shown.dialogTexts().contains("1.20"), 10000));
        assertEquals("2", server.last("treasureBox/openTreasureBox").params.get("sort"));
    }

    /**
     * The row must already be bound, because findViewHolderForAdapterPosition returns null for a
     * row that is not laid out.
     */
    private static String text(RecyclerView list, int position, int id) {
        return Shown.text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }
}
