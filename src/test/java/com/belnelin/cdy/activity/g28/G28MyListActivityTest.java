/*
 * Opens G28MyListActivity for type 2 and waits for its period totals and bet list from the server.
 * It then follows the first bet to G28MyListDetailActivity and checks the number rows on that
 * screen.
 */
package com.belnelin.cdy.activity.g28;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.g28.G28MyBetEntity;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** My bets shows signed totals and the bets; a bet opens its 28 number rows. */
@RunWith(RobolectricTestRunner.class)
public class G28MyListActivityTest {

    @Test
    public void totalsAndBets_betOpensItsNumbers() {
        Host.loggedIn();
        Activity mine = Host.launch(new Intent(RuntimeEnvironment.getApplication(), G28MyListActivity.class)
                .putExtra("com.belnelin.cdy.key_type", 2)).get();
        RecyclerView bets = mine.findViewById(R.id.rv_list);

        // Totals carry an explicit sign and thousands separators, as in +3,400 and -1,200; a small
        // value such as +369 has no separator.
        assertTrue(Host.idleUntil(() -> "+3,400".equals(text(mine, R.id.tv_month)), 10000));
        assertEquals("-1,200", text(mine, R.id.tv_week));
        assertEquals("+369", text(mine, R.id.tv_day));
        assertTrue(Host.idleUntil(() -> bets.getAdapter().getItemCount() == 2
                && bets.getLayoutManager().findViewByPosition(0) != null, 5000));

        bets.getLayoutManager().findViewByPosition(0).findViewById(R.id.v_root).performClick();
        Intent detail = Host.nextActivity();
        assertEquals(G28MyListDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole G28MyBetEntity under key_data, here round 1002.
        assertEquals(1002, ((G28MyBetEntity) detail.getSerializableExtra("com.belnelin.cdy.key_data")).qi);

        // The intent recorded from the click is launched by hand to reach the detail screen.
        RecyclerView numbers = Host.launch(detail).get().findViewById(R.id.rv_list);
        // The detail list fills asynchronously to 28 rows, one per number.
        assertTrue(Host.idleUntil(() -> numbers.getAdapter().getItemCount() == 28, 5000));
    }
}
