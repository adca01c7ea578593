package com.belnelin.cdy.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The balance ledger lists money in and out; an empty ledger links to earning. */
@RunWith(RobolectricTestRunner.class)
public class AccountRecordActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    @Test
    public void ledger_showsSignedAmounts() {
        AccountRecordActivity ledger = Host.launch(AccountRecordActivity.class);
        RecyclerView list = ledger.findViewById(R.id.rv_data);
        // Waiting for row 1 ensures both rows are laid out before they are read.
        assertTrue(Host.idleUntil(() -> list.getLayoutManager().findViewByPosition(1) != null, 10000));

        View in = list.getLayoutManager().findViewByPosition(0);
        assertEquals("试玩任务奖励", Shown.text(in, R.id.tv_text));
        // Incoming amounts read with a plus sign and two decimals, and outgoing ones with a minus
        // sign.
        assertEquals("+0.40元", Shown.text(in, R.id.tv_money));
        View out = list.getLayoutManager().findViewByPosition(1);
        assertEquals("-1.00元", Shown.text(out, R.id.tv_money));
    }

    @Test
    public void emptyLedger_linksToEarning() {
        // An empty data array, not a failure reply, is what brings up the empty-ledger prompt.
        server.put("account/LqList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        AccountRecordActivity ledger = Host.launch(AccountRecordActivity.class);
        TextView nothing = ledger.findViewById(R.id.tv_nothing_text);
        assertTrue(Host.idleUntil(() -> nothing.isShown(), 10000));
        assertEquals("你还没有零钱流水，立即去赚钱", nothing.getText().toString());

        ledger.findViewById(R.id.ll_nothing_center).performClick();

        assertTrue(ledger.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnelin.cdy.action_to_main_earn".equals(i.getAction())));
    }
}
