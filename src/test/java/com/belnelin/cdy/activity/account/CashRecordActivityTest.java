/*
 * Opens the withdrawal records, a tabbed screen with one fragment for each payout kind. Each tab
 * must request its own list through opeType and cashWay. A filled list is shown as rows, and an
 * empty list shows a message.
 */
package com.belnelin.cdy.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.StandInServer;

/** Withdrawal records list each tab's cash-outs, each tab asking for its own kind; an empty tab says so. */
@RunWith(RobolectricTestRunner.class)
public class CashRecordActivityTest {
    private StandInServer server;
    private CashRecordActivity records;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        records = Host.launch(CashRecordActivity.class);
    }

    @Test
    public void firstTab_listsCashOuts_thirdTabAsksForItsKind() {
        // Rows are read from whichever tab fragment is currently visible.
        RecyclerView list = visibleFragment().findViewById(R.id.rv_data);
        assertTrue(Host.idleUntil(() -> list.getLayoutManager().findViewByPosition(1) != null, 10000));
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("微信提现1元", Shown.text(first, R.id.tv_money));
        assertEquals("已到账", Shown.text(first, R.id.tv_status));
        Map<String, String> asked = server.last("account/userCashList").params;
        // The first tab, WeChat, asks with opeType 2 and cashWay 1.
        assertEquals("2", asked.get("opeType"));
        assertEquals("1", asked.get("cashWay"));

        assertEquals("微信提现", Shown.text(records, R.id.tv_tab1));
        // Tabs are found by their label text, so renaming a tab breaks this click.
        DialogTexts.click(records.findViewById(R.id.view_tabs), "支付宝提现");

        // The switch is confirmed when the last request's opeType changes to 1; the Alipay tab
        // then asks with cashWay 0.
        assertTrue(Host.idleUntil(() -> "1".equals(server.last("account/userCashList").params.get("opeType")), 5000));
        assertEquals("0", server.last("account/userCashList").params.get("cashWay"));
    }

    @Test
    public void noCashOuts_saysThereAreNone() {
        // The empty reply is set before the tab opens, so the tab's first request gets it.
        server.put("account/userCashList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        records.findViewById(R.id.re_tab2).performClick();

        // Half a second lets the second tab become the visible fragment before it is looked up.
        Host.idle(500);
        TextView nothing = visibleFragment().findViewById(R.id.tv_nothing_text);
        assertTrue(Host.idleUntil(() -> nothing.isShown(), 5000));
        assertEquals("你还没有提现流水", nothing.getText().toString());
    }

    /**
     * Returns the view of the first visible fragment. The fragment manager also holds hidden tabs,
     * so the visibility check picks the one on screen, and if none is visible the test fails.
     */
    private View visibleFragment() {
        for (android.support.v4.app.Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }
}
