/*
 * Checks the won-prizes list. The first test waits for two rows: an issued phone card and a
 * pending prize. It opens the issued card's detail screen from the intent the row's button starts.
 * It then checks the card's name, number and password, and that copying puts the password on the
 * clipboard. The second test returns an empty list from the server and expects the empty-state
 * view.
 */
package com.belnelin.cdy.activity.account;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Won prizes are listed; an issued card's number and password are shown and copied. */
@RunWith(RobolectricTestRunner.class)
public class MyLotteryListActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    @Test
    public void issuedPrize_showsAndCopiesItsCard() {
        RecyclerView prizes = Host.launch(MyLotteryListActivity.class).findViewById(R.id.rv_data);
        // Waiting for position 1 ensures both rows used below are laid out.
        assertTrue(Host.idleUntil(() -> prizes.getLayoutManager().findViewByPosition(1) != null, 10000));
        View issued = prizes.getLayoutManager().findViewByPosition(0);
        View pending = prizes.getLayoutManager().findViewByPosition(1);
        assertEquals("10元话费卡", text(issued, R.id.tv_title));
        assertEquals("已发放", text(issued, R.id.tv_status));
        assertEquals("待审核", text(pending, R.id.tv_status));
        // A pending prize hides its button, so only an issued prize can open the card screen.
        assertEquals(View.GONE, pending.findViewById(R.id.tv_btn).getVisibility());

        issued.findViewById(R.id.tv_btn).performClick();
        // The row click only starts an intent; launching it here builds the card screen from that
        // intent's extras.
        DialogCopyKamiActivity card = (DialogCopyKamiActivity) Host.launch(Host.nextActivity()).get();
        assertEquals("10元话费卡", text(card.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("8800112233", text(card.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("6655443322", text(card.getWindow().getDecorView(), R.id.tv_pwd));
        // The tv_copy_mi button copies the password (6655443322), not the card number.
        card.findViewById(R.id.tv_copy_mi).performClick();

        assertEquals("已复制到剪贴板", Shown.toast());
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("6655443322", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void noPrizes_saysThereAreNoRecords() {
        // An empty data array makes the list show v_init with its no-records text rather than
        // rows.
        server.put("present/user/list", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        MyLotteryListActivity list = Host.launch(MyLotteryListActivity.class);

        // Both the text and VISIBLE are required, since the text can exist inside a hidden v_init.
        assertTrue(Host.idleUntil(() -> DialogTexts.find(list.findViewById(R.id.v_init), "你还没有兑换记录") != null
                && list.findViewById(R.id.v_init).getVisibility() == View.VISIBLE, 5000));
    }
}
