/*
 * Covers the one-yuan withdrawal screen, opened with payWay 2 for WeChat. open(status) serves
 * canGetOneYuan with the given unlock status and then launches, so other answers must be put
 * before calling it. Status 1 shows the withdraw button, and its answer brings up a success panel
 * naming the WeChat account. Status -1 turns the same button into a link to the task dialog.
 */
package com.belnelin.cdy.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

/** An unlocked one-yuan withdrawal goes to WeChat and says where it went; a locked one sends the user to tasks. */
@RunWith(RobolectricTestRunner.class)
public class OneCashActivityTest {
    private StandInServer server;
    private OneCashActivity oneCash;
    private TextView go;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /** Opened for WeChat (payWay 2) with the unlock status given. */
    private void open(int status) {
        // One task logo and one reward; the status is inserted as a bare JSON number.
        server.put("account/canGetOneYuan", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{"
                + "\"adDOLogo\":[\"http://127.0.0.1/img/task_done.png\"],\"reward\":[0.3],\"status\":" + status + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneCashActivity.class);
        // 2 is the payWay for WeChat, and the withdraw request later sends it as dataType.
        intent.putExtra("com.belnelin.cdy.key_data", 2);
        oneCash = (OneCashActivity) Host.launch(intent).get();
        go = oneCash.findViewById(R.id.tv_go);
    }

    @Test
    public void unlocked_withdrawsOneYuanToWeChat() {
        // Put before open so the answer is ready whenever the button is tapped.
        server.put("account/cash/oneYuan", "{\"success\":true,\"code\":200,\"msg\":\"1元已发放到您的微信账户中\"}");
        open(1);
        assertTrue(Host.idleUntil(() -> "提现1元".contentEquals(go.getText()), 10000));
        View goOn = oneCash.findViewById(R.id.tv_dlg_continue);
        // Before withdrawing, every button of the success panel is hidden.
        assertFalse(goOn.isShown());
        assertFalse(oneCash.findViewById(R.id.tv_dlg_go_red).isShown());
        assertFalse(oneCash.findViewById(R.id.iv_dlg_strp3_close).isShown());

        go.performClick();

        TextView account = oneCash.findViewById(R.id.tv_account_name);
        // The account name is set from the withdraw answer, so waiting on it also covers the
        // request.
        assertTrue(Host.idleUntil(() -> "微信账户".contentEquals(account.getText()), 5000));
        assertEquals("2", server.last("account/cash/oneYuan").params.get("dataType"));
        assertEquals("已发放至您的", ((TextView) oneCash.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.VISIBLE, oneCash.findViewById(R.id.rl_cashok_dialog).getVisibility());
        assertTrue(goOn.isShown());
        // The success panel must lie over the withdraw button, not just be visible somewhere.
        assertTrue(Shown.covers(oneCash.findViewById(R.id.rl_cashok_dialog), go));
    }

    @Test
    public void locked_sendsToTasks() {
        open(-1);
        assertTrue(Host.idleUntil(() -> "未满足条件，去做任务".contentEquals(go.getText()), 10000));

        go.performClick();

        // A locked withdrawal starts TaskDialogActivity instead of sending a request.
        assertEquals(TaskDialogActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }
}
