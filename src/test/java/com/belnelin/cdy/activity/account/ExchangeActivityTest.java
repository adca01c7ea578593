/*
 * Checks the change-to-beans exchange screen. The open helper launches the screen and waits for
 * the change balance. One test accepts the confirmation for the preselected choice. It then checks
 * the amount sent to the server and the finance-changed broadcast. The other test lowers the
 * balance through server.put before launch, so the same button opens the no-money screen instead
 * of a dialog.
 */
package com.belnelin.cdy.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.main.DialogNoMoneyActivity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Change (零钱) is exchanged for beans (葫芦豆) after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /**
     * Launches the screen and waits for the balance to equal money. It also checks that the "元"
     * unit sits in the same parent as the balance.
     */
    private ExchangeActivity open(String money) {
        ExchangeActivity exchange = Host.launch(ExchangeActivity.class);
        TextView balance = exchange.findViewById(R.id.tv_money);
        Host.idleUntil(() -> money.equals(balance.getText().toString()), 10000);
        // The idleUntil result is ignored on purpose: this assert reports the text actually shown
        // if the wait timed out.
        assertEquals(money, balance.getText().toString());
        assertNotNull(DialogTexts.find((View) balance.getParent(), "元"));
        return exchange;
    }

    @Test
    public void confirmedExchange_sendsAmountAndBroadcastsFinanceChange() {
        ExchangeActivity exchange = open("12.80");
        // 320 is the bean balance, shown with its "葫芦豆" label in the same parent.
        assertEquals("320", Shown.text(exchange, R.id.tv_dou));
        assertNotNull(DialogTexts.find((View) exchange.findViewById(R.id.tv_dou).getParent(), "葫芦豆"));
        RecyclerView choices = exchange.findViewById(R.id.rv_choise);
        // Row 4 of the choice grid is the largest fixed choice, 10000000 beans; row 5 is the
        // custom cell.
        assertEquals("10000000豆", Shown.text(TabsHost.row(choices, 4), R.id.tv_dou));
        // the last cell opens the custom-amount input ("请输入需要的葫芦豆(万)") and says so
        View custom = TabsHost.row(choices, 5).findViewById(R.id.ll_write);
        assertTrue(Shown.drawn(custom));
        assertNotNull(DialogTexts.find(custom, "自定义"));

        // Nothing is tapped, so the dialog names the preselected choice: 100000 beans for 1.00 元
        // of change.
        exchange.findViewById(R.id.tv_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(DialogTexts.find(confirm.getWindow().getDecorView(), "你确定要兑换100000葫芦豆吗？将消耗1.00元零钱！"));
        DialogTexts.click(confirm.getWindow().getDecorView(), "确定");

        assertTrue(Host.idleUntil(() -> DialogTexts.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "兑换成功") != null, 10000));
        // The 1.00 元 from the dialog is sent as num "1.0", not as a bean count.
        assertEquals("1.0", server.last("account/lingqian2huludou").params.get("num"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnelin.cdy.action_finance_changed".equals(i.getAction())));
    }

    @Test
    public void tooLittleChange_opensNoMoneyDialog() {
        // A balance of 0.5 is below the 1.00 元 the preselected choice costs, so the button skips
        // the confirmation.
        server.put("account/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"hulubi\":0.5,\"huludou\":300}}");
        ExchangeActivity exchange = open("0.50");

        exchange.findViewById(R.id.tv_btn).performClick();

        // Host.nextActivity() returns the intent the button started.
        assertEquals(DialogNoMoneyActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }
}
