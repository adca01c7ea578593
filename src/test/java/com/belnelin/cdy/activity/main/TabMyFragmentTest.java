/*
 * Robolectric tests of the My tab inside the tabs screen for a returning user. Each test first
 * sets the server's reply for one path, then brings the tab up with a broadcast. It waits for the
 * fetched values to reach the tab's views, then taps rows and checks which screen is started next.
 * setUp keeps the server so a test can override replies before the tab loads and can read the
 * requests sent afterwards.
 */
package com.belnelin.cdy.activity.main;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.account.CashActivity;
import com.belnelin.cdy.activity.account.LotteryCostActivity;
import com.belnelin.cdy.activity.g28.G28Activity;
import com.belnelin.cdy.activity.my.MsgActivity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The My tab, reached by the action_to_my broadcast: balances, inviter, red dots, the message row. */
@RunWith(RobolectricTestRunner.class)
public class TabMyFragmentTest {
    /**
     * Kept from setUp so a test can put replies before myTab() makes the fragment send its
     * requests, and can read those requests with last() afterwards.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    private View myTab() {
        TabsActivity tabs = TabsHost.tabs();
        // The action_to_my broadcast switches the tabs screen to the My tab. The wait then needs
        // both the fragment and its view, because getView() stays null until the fragment has
        // created its layout.
        tabs.sendBroadcast(new Intent("com.belnelin.cdy.action_to_my"));
        Host.idleUntil(() -> Host.fragment(tabs, TabMyFragment.class) != null
                && Host.fragment(tabs, TabMyFragment.class).getView() != null, 5000);
        return Host.fragment(tabs, TabMyFragment.class).getView();
    }

    @Test
    public void myTab_showsBalancesInviterAndRedDots_andOpensMessages() {
        // Put before myTab() so the fragment's first load receives an unopened-packet count of 3.
        // The hongbao marker is then expected to be VISIBLE.
        server.put("user/hongbao/noOpen/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"count\":3,\"data\":[]}");
        View my = myTab();

        // The 15 s limit covers the tab's whole first load; the later waits only cover values that
        // arrive after it.
        assertTrue(Host.idleUntil(() -> "ID: 10000".equals(text(my, R.id.tv_master)), 15000));
        assertTrue(Host.idleUntil(() -> "12.80".equals(text(my, R.id.tv_price)), 5000));
        // This wait's result is not asserted, so a timeout falls through to the separate asserts
        // below, which show which of the three values is missing.
        Host.idleUntil(() -> "36.80".equals(text(my, R.id.tv_leiji_money))
                && my.findViewById(R.id.v_msg_red).getVisibility() == View.VISIBLE
                && my.findViewById(R.id.tv_hongbao).getVisibility() == View.VISIBLE, 5000);
        assertEquals("36.80", text(my, R.id.tv_leiji_money));
        // The unit text 元 is looked up among the views of the amount's parent, so it must sit in
        // the same container as tv_leiji_money.
        assertNotNull(DialogTexts.find((View) my.findViewById(R.id.tv_leiji_money).getParent(), "元"));
        assertEquals(View.VISIBLE, my.findViewById(R.id.v_msg_red).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_hongbao).getVisibility());
        assertTrue(Shown.drawn(my.findViewById(R.id.ll_msg)));
        assertEquals("消息中心", text(my, R.id.tv_msg));
        // The intent of the activity this click starts is read at once, pairing the message row
        // with MsgActivity.
        my.findViewById(R.id.ll_msg).performClick();
        assertEquals(MsgActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void pc28LotteryAndBalanceRows_openTheirScreens() {
        // A config reply with showFlag set to true; the ll28 row is clicked only after it turns
        // VISIBLE, which this reply is expected to cause.
        server.put("config/getConfigByKey", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
                + "{\"contentKey\":\"showFlag\",\"contentValue\":\"true\"}]}");
        View my = myTab();

        assertTrue(Host.idleUntil(() -> my.findViewById(R.id.ll28).getVisibility() == View.VISIBLE, 15000));
        my.findViewById(R.id.ll28).performClick();
        assertEquals(G28Activity.class.getName(), Host.nextActivity().getComponent().getClassName());
        // Each click is followed at once by its own nextActivity check, pairing the lottery row
        // with LotteryCostActivity and the balance row with CashActivity.
        my.findViewById(R.id.ll_lottery).performClick();
        assertEquals(LotteryCostActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        my.findViewById(R.id.ll_yue).performClick();
        assertEquals(CashActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void balanceRefused_showsZero() {
        // A refused reply for the account (success false, code 500); the tab is then expected to
        // show 0 in place of a balance.
        server.put("account/get", "{\"success\":false,\"code\":500,\"msg\":\"系统繁忙\"}");
        View my = myTab();

        // Waiting for the request first separates a request that was never sent from a reply that
        // was handled wrongly. The shorter wait after it gives the tab time to write the 0.
        assertTrue(Host.idleUntil(() -> server.last("account/get") != null, 15000));
        Host.idleUntil(() -> "0".equals(text(my, R.id.tv_price)), 3000);
        assertEquals("0", text(my, R.id.tv_price));
    }
}
