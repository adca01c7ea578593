/*
 * Checks the withdrawal screen against the server object returned by Host.loggedIn(). The test
 * waits for the amount grid and the balance to load. It then checks that pressing the button with
 * no amount picked only shows a toast. Next it picks the second amount, accepts the confirmation
 * dialog, and waits for the success dialog. Finally it reads the parameters the server recorded
 * for the withdrawal request.
 */
package com.belnelin.cdy.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** An amount is picked from the grid and, once confirmed, asked for by Alipay. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {
    /**
     * Set up fresh for each test; the test reads its recorded requests through last(action).
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    @Test
    public void pickedAmount_isAskedForAfterConfirming() {
        ChargeActivity charge = Host.launch(ChargeActivity.class);
        RecyclerView amounts = charge.findViewById(R.id.rv_choise);
        // A laid-out row at position 1 means the grid's data has arrived; waits up to 10000 ms.
        assertTrue(Host.idleUntil(() -> amounts.getLayoutManager().findViewByPosition(1) != null, 10000));
        TextView balance = charge.findViewById(R.id.tv_money);
        assertTrue(Host.idleUntil(() -> "12.80".equals(balance.getText().toString()), 5000));

        // No amount is picked yet, so the button only shows a toast.
        charge.findViewById(R.id.tv_btn).performClick();
        assertEquals("请选择提现金额", Shown.toast());

        // Position 1 is the 5 元 cell: the confirmation names 5 元 and 5.00 零钱, and the request
        // later carries cashId "2".
        amounts.getLayoutManager().findViewByPosition(1).findViewById(R.id.v_root).performClick();
        charge.findViewById(R.id.tv_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(DialogTexts.find(confirm.getWindow().getDecorView(), "你确定要提现5元？将消耗5.00零钱！"));
        DialogTexts.click(confirm.getWindow().getDecorView(), "确定");

        // The success dialog appears only after the server answers, so the test waits for it.
        assertTrue(Host.idleUntil(() -> DialogTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "提现申请成功，预计24小时内到账") != null, 10000));
        assertEquals("2", server.last("account/cash/do").params.get("cashId"));
        assertEquals("1", server.last("account/cash/do").params.get("dataType"));
    }
}
