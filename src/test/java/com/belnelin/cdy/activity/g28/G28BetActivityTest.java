/*
 * Opens G28BetActivity on a built round with type 2 and checks the round and last-draw texts the
 * server fills in. It then tests the bet flow: confirming with no stake gives a toast, and the
 * first way covers every number so the bet request is sent. Another test reaches the keypad screen
 * from a row's amount, types on it and hands its result back. confirmLatestDialog is shared with
 * the other bet-screen tests of this package.
 */
package com.belnelin.cdy.activity.g28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.g28.G28ResultEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The bet screen shows the round and the last draw; an empty bet is refused, a full-cover bet is sent; the keypad types an amount. */
@RunWith(RobolectricTestRunner.class)
public class G28BetActivityTest {

    private static Activity openRound() {
        G28ResultEntity round = new G28ResultEntity();
        round.qi = 1003;
        round.qiId = 1003;
        round.sumn = -1;
        // The round ends 150000 ms, two and a half minutes, after the test starts, so it is still
        // open while the test runs.
        round.endMillis = System.currentTimeMillis() + 150000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), G28BetActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", round);
        intent.putExtra("com.belnelin.cdy.key_type", 2);
        return Host.launch(intent).get();
    }

    @Test
    public void round_emptyBetRefused_fullCoverSent() {
        StandInServer server = Host.loggedIn();
        Activity bet = openRound();

        assertEquals("1003期", Shown.text(bet, R.id.tv_qi));
        // The last draw's text arrives with the server reply, so it is polled for.
        assertTrue(Host.idleUntil(() -> "1002期开奖结果: 3+5+7=".equals(Shown.text(bet, R.id.tv_nums)), 10000));
        // the draw's sum (the number rows below carry their own tv_num)
        ViewGroup screen = (ViewGroup) ((ViewGroup) bet.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("15", Shown.text(screen.getChildAt(screen.getChildCount() - 1), R.id.tv_num));

        // Confirming before any stake is chosen gives the empty-bet toast.
        confirmBet(bet);
        assertTrue(Shown.toasts().contains("请输入投注葫芦豆"));

        // the first way covers every number with its standard amount
        RecyclerView ways = bet.findViewById(R.id.rv_way);
        assertEquals("全包", Shown.text(ways.getLayoutManager().findViewByPosition(0), R.id.tv_btn));
        ways.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_btn).performClick();
        // Full cover totals 1,000, which is shown with a thousands separator.
        assertEquals("1,000", Shown.text(bet, R.id.tv_sum_dou));
        assertNotNull(DialogTexts.find((View) bet.findViewById(R.id.tv_sum_dou).getParent(), "葫芦豆"));
        confirmBet(bet);
        assertTrue(Host.idleUntil(() -> Shown.toasts().contains("投注成功"), 5000));
        StandInServer.Request sent = server.last("fk28/bettings");
        assertEquals("1003", sent.params.get("qiId"));
        // Only the start of nstr is compared, so later entries can change without failing the
        // test.
        assertTrue(sent.params.get("nstr").startsWith("1,3,6,10,"));
    }

    /** A round whose info carries no betting rates still shows the last draw. */
    @Test
    public void roundWithoutRates_showsLastDraw() {
        StandInServer server = Host.loggedIn();
        // This reply has priviousQi but no bettingRate, so the screen must take the last draw from
        // priviousQi alone.
        server.put("fk28/bettings/result/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{"
                + "\"priviousQi\":{\"qi\":1002,\"sumn\":\"15\",\"num1\":\"3\",\"num2\":\"5\",\"num3\":\"7\"}}}");
        Activity bet = openRound();

        assertTrue(Host.idleUntil(() -> "1002期开奖结果: 3+5+7=".equals(Shown.text(bet, R.id.tv_nums)), 10000));
    }

    /** A row's amount opens the keypad; its digit cells type the amount, 确定 sets the row's stake. */
    @Test
    public void rowAmount_typedOnTheKeypad() {
        Host.loggedIn();
        Activity bet = openRound();
        RecyclerView rows = bet.findViewById(R.id.rv_num);
        assertTrue(Host.idleUntil(() -> rows.getLayoutManager().findViewByPosition(0) != null, 10000));
        // Clicking the amount field starts the keypad screen instead of editing in place. The
        // keypad's intent is taken from the recorded starts and launched here.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.et_value).performClick();
        Intent open = Host.nextActivity();
        Activity keypad = Host.launch(open).get();

        RecyclerView digits = keypad.findViewById(R.id.rv_num);
        // Positions 4 and 9 of the keypad grid give the digits 5 and 0 in that order, so the
        // amount reads 50.
        digits.getLayoutManager().findViewByPosition(4).performClick();
        digits.getLayoutManager().findViewByPosition(9).performClick();
        assertEquals("50", Shown.text(keypad, R.id.et_value));
        keypad.findViewById(R.id.tv_sure).performClick();
        // Robolectric does not pass results between activities by itself, so the keypad's result
        // code and intent are handed to the bet screen as onActivityResult would receive them.
        shadowOf(bet).receiveResult(open, shadowOf(keypad).getResultCode(), shadowOf(keypad).getResultIntent());
        // With only row 0 staked, the total equals the typed 50.
        assertEquals("50", Shown.text(bet, R.id.tv_sum_dou));
    }

    /**
     * Presses save, then confirms the dialog that follows.
     */
    private static void confirmBet(Activity bet) {
        bet.findViewById(R.id.tv_save).performClick();
        confirmLatestDialog();
    }

    /** Clicks 确定 on the message dialog shown last. */
    static void confirmLatestDialog() {
        // getLatestDialog is the dialog Robolectric saw shown most recently. It is null if none
        // was shown, and this line then throws.
        DialogTexts.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // A short idle lets the click's handlers and any toast run before callers assert.
        Host.idle(100);
    }
}
