/*
 * Exercises cash-out. The screen loads a balance of 12.80 yuan and an amount grid whose first cell
 * is a lottery entry. Picking an affordable amount and WeChat asks for confirmation and then sends
 * the cash request. Picking an amount above the balance opens the no-money screen instead.
 */
package com.belnelin.cdy.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.main.DialogNoMoneyActivity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.StandInServer;

/** A chosen amount is withdrawn to WeChat after confirming; an amount above the balance sends the user to earn. */
@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {
    private StandInServer server;
    private CashActivity cash;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        cash = Host.launch(CashActivity.class);
        // Setup waits for the balance line, which shows the account reply has been bound.
        assertTrue(Host.idleUntil(() -> DialogTexts.find(cash.getWindow().getDecorView(), "余额：12.80元") != null, 10000));
    }

    /** Picks the option at index of the amount grid; its head is the lottery entry, the server's amounts follow. */
    private void choose(int index) {
        RecyclerView options = cash.findViewById(R.id.rv_choise);
        // Cells are laid out only after the amount reply, so the lookup polls before clicking.
        assertTrue(Host.idleUntil(() -> options.getLayoutManager().findViewByPosition(index) != null, 5000));
        options.getLayoutManager().findViewByPosition(index).findViewById(R.id.v_root).performClick();
    }

    @Test
    public void confirmedAmount_isWithdrawnToWeChat() {
        assertNull(DialogTexts.find(cash.getWindow().getDecorView(), "元"));
        assertFalse(cash.findViewById(R.id.tv_code).isShown());
        // Index 2 is the second server amount, 5 yuan here, against a balance of 12.80.
        choose(2);
        cash.findViewById(R.id.ll_wx).performClick();
        cash.findViewById(R.id.tv_btn).performClick();
        assertTrue(Shown.dialogTexts().contains("你确定要提现5元？将消耗5.00零钱！"));
        // Confirmation goes through the dialog's own button, and only then is the request sent.
        DialogTexts.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        assertTrue(Host.idleUntil(() -> Shown.dialogTexts().contains("提现申请成功，预计24小时内到账"), 5000));
        Map<String, String> sent = server.last("account/cash/do").params;
        // The request carries the chosen amount's cashId and dataType 2 after the WeChat row was
        // picked.
        assertEquals("2", sent.get("cashId"));
        assertEquals("2", sent.get("dataType"));
    }

    @Test
    public void amountAboveBalance_opensGoEarn() {
        // Index 3 is an amount above the 12.80 balance, so pressing the button opens the no-money
        // screen.
        choose(3);
        cash.findViewById(R.id.tv_btn).performClick();

        assertEquals(DialogNoMoneyActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }
}
