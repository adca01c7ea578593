/*
 * Logs in and opens G28Activity before each test, then drives its rounds list and its subsidy
 * screen. The first test dismisses the first-visit overlay and uses the G28Fragment's rounds
 * RecyclerView. Row 0 is still open and leads to G28BetActivity carrying the round entity; row 1
 * is drawn and leads to G28QiWinnerActivity carrying only the round number, both with the same
 * type extra. The second test follows v_right to the screen it starts and waits for that screen's
 * reply before reading the subsidy figures.
 */
package com.belnelin.cdy.activity.g28;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.g28.G28ResultEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PC28 lobby lists the rounds (open → bet, drawn → winners) with the balance; the subsidy dialog shows its formulas. */
@RunWith(RobolectricTestRunner.class)
public class G28ActivityTest {
    /**
     * A fresh lobby is created by setUp for each test.
     */
    private Activity lobby;

    @Before
    public void setUp() {
        Host.loggedIn();
        lobby = Host.launch(G28Activity.class);
    }

    @Test
    public void rounds_openGoesToBet_drawnToWinners() {
        // the first visit shows its tip over the whole lobby; a tap puts it away for this and later visits
        View firstVisit = lobby.findViewById(R.id.rl_first_dialog);
        View screen = lobby.findViewById(android.R.id.content);
        assertTrue(Shown.drawn(firstVisit));
        assertNotNull(DialogTexts.find(firstVisit, "我知道了"));
        // Matching the content view's width and height shows the overlay covers the whole screen
        // rather than a dialog-sized area.
        assertEquals(screen.getWidth(), firstVisit.getWidth());
        assertEquals(screen.getHeight(), firstVisit.getHeight());
        firstVisit.performClick();
        assertEquals(View.GONE, firstVisit.getVisibility());
        // A second launch still has the overlay hidden, so the dismissal outlives the current
        // activity instance.
        assertEquals(View.GONE, Host.launch(G28Activity.class).findViewById(R.id.rl_first_dialog).getVisibility());

        assertEquals("疯狂28", text(lobby, R.id.tv_tab1));
        assertEquals("幸运28", text(lobby, R.id.tv_tab2));
        View page = Host.fragment(lobby, G28Fragment.class).getView();
        RecyclerView rounds = page.findViewById(R.id.rv_data);
        // The three rows come from the server, and the wait is needed because the list fills
        // asynchronously.
        assertTrue(Host.idleUntil(() -> rounds.getAdapter().getItemCount() == 3, 10000));
        assertTrue(Host.idleUntil(() -> "320".equals(text(page, R.id.tv_dou)), 5000));
        View open = rounds.getLayoutManager().findViewByPosition(0);
        assertEquals("1003", text(open, R.id.tv_qi));
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_jingcai).getVisibility());
        // An open round has no sum yet, so tv_sumn is hidden while the bet marker tv_jingcai is
        // visible.
        assertFalse(open.findViewById(R.id.tv_sumn).isShown());

        open.findViewById(R.id.v_root).performClick();
        Intent bet = Host.nextActivity();
        assertEquals(G28BetActivity.class.getName(), bet.getComponent().getClassName());
        assertEquals(1003, ((G28ResultEntity) bet.getSerializableExtra("com.belnelin.cdy.key_data")).qi);
        int type = bet.getIntExtra("com.belnelin.cdy.key_type", 0);
        // type is kept so the winners screen can be checked for the same game type the bet screen
        // got.
        assertEquals(2, type);

        // Row 1 is scrolled into range before it is read.
        rounds.scrollToPosition(1);
        View drawn = TabsHost.row(rounds, 1);
        assertEquals("15", text(drawn, R.id.tv_sumn));
        drawn.findViewById(R.id.v_root).performClick();
        Intent winners = Host.nextActivity();
        assertEquals(G28QiWinnerActivity.class.getName(), winners.getComponent().getClassName());
        // Unlike the bet screen, the winners screen receives the round as a plain int, not as the
        // entity.
        assertEquals(1002, winners.getIntExtra("com.belnelin.cdy.key_data", 0));
        assertEquals(type, winners.getIntExtra("com.belnelin.cdy.key_type", 0));
    }

    @Test
    public void subsidy_showsFormulas_andClaims() {
        lobby.findViewById(R.id.v_right).performClick();
        // Robolectric only records started intents, so the screen started by v_right is launched
        // here by hand.
        Activity butie = Host.launch(Host.nextActivity()).get();

        // ll_have becoming visible marks the reply as shown; the figures are read only after that.
        assertTrue(Host.idleUntil(() -> butie.findViewById(R.id.ll_have).getVisibility() == View.VISIBLE, 5000));
        assertEquals("0.50万", text(butie.getWindow().getDecorView(), R.id.tv_butie));
        assertTrue(text(butie.getWindow().getDecorView(), R.id.tv_bet2).startsWith("5万/1000="));
        butie.findViewById(R.id.tv_go).performClick();
        assertTrue(Host.idleUntil(() -> butie.findViewById(R.id.ll_succ).getVisibility() == View.VISIBLE, 5000));
        // After a successful claim ll_succ is shown and the claim button tv_go no longer is.
        assertFalse(butie.findViewById(R.id.tv_go).isShown());
    }
}
