package com.belnelin.cdy.activity.g28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.g28.G28ResultEntity;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import server.StandInServer;

/** G2: the bet screen shows the round and the last draw; an empty bet is refused, a full-cover bet is sent. */
@RunWith(RobolectricTestRunner.class)
public class G28BetActivityTest {

    @Test
    public void round_emptyBetRefused_fullCoverSent() {
        StandInServer server = Host.server();
        Host.setUpDevice();
        Host.logIn();
        G28ResultEntity round = new G28ResultEntity();
        round.qi = 1003;
        round.qiId = 1003;
        round.sumn = -1;
        round.endMillis = System.currentTimeMillis() + 150000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), G28BetActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", round);
        intent.putExtra("com.belnelin.cdy.key_type", 2);
        Activity bet = Host.launch(intent).get();

        assertEquals("1003期", text(bet, R.id.tv_qi));
        assertTrue(Host.idleUntil(() -> "1002期开奖结果: 3+5+7=".equals(text(bet, R.id.tv_nums)), 10000));
        // the draw's sum (the number rows below carry their own tv_num)
        ViewGroup screen = (ViewGroup) ((ViewGroup) bet.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("15", ((TextView) screen.getChildAt(screen.getChildCount() - 1).findViewById(R.id.tv_num)).getText().toString());

        confirmBet(bet);
        assertTrue(toastShown("请输入投注葫芦豆"));

        // the first way covers every number with its standard amount
        RecyclerView ways = bet.findViewById(R.id.rv_way);
        ways.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_btn).performClick();
        assertEquals("1,000", text(bet, R.id.tv_sum_dou));
        confirmBet(bet);
        assertTrue(Host.idleUntil(() -> toastShown("投注成功"), 5000));
        StandInServer.Request sent = server.last("fk28/bettings");
        assertEquals("1003", sent.params.get("qiId"));
        assertTrue(sent.params.get("nstr").startsWith("1,3,6,10,"));
    }

    private static void confirmBet(Activity bet) {
        bet.findViewById(R.id.tv_save).performClick();
        confirmLatestDialog();
    }

    /** Clicks 确定 on the message dialog shown last. */
    static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> sure = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        for (View view : sure) {
            if ("确定".equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        Host.idle(100);
    }

    /** Whether the app showed a toast with text (the umeng stand-in shows its own toasts too). */
    static boolean toastShown(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView && text.equals(((TextView) toast.getView()).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
