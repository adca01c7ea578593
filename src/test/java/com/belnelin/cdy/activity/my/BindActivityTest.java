/*
 * Tests the Alipay page, a fragment inside BindActivity. openAlipayPage launches the screen, waits
 * until the page has asked for the bound account, then idles a little longer so the reply reaches
 * the views. One test reads the default reply, where an account is bound and the page is locked.
 * The other empties that reply and checks that mismatched account entries are refused. It then
 * confirms in a dialog and checks the bind request and the info-changed broadcast.
 */
package com.belnelin.cdy.activity.my;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The Alipay account is shown when bound, and bound from the typed account and name. */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    private View openAlipayPage() {
        BindActivity bind = Host.launch(BindActivity.class);
        AddAlipayFragment alipay = Host.fragment(bind, AddAlipayFragment.class);
        // The wait only proves the request was sent; the extra 300 ms lets its reply reach the
        // fields.
        Host.idleUntil(() -> server.last("user/alipay/get") != null, 5000);
        Host.idle(300);
        return alipay.getView();
    }

    @Test
    public void boundAccount_isShownAndLocked() {
        View page = openAlipayPage();
        // The wait's result is not checked; the asserts below report which field differs.
        Host.idleUntil(() -> "13800001234".equals(text(page, R.id.et_alipay)), 5000);

        assertEquals("13800001234", text(page, R.id.et_alipay));
        assertEquals("张三", text(page, R.id.et_name));
        assertEquals("已绑定", text(page, R.id.tv_ok));
        // In the bound state, tv_ok shows the bound text and is disabled, and the confirm-account
        // field is not shown, so no new account can be typed.
        assertFalse(page.findViewById(R.id.tv_ok).isEnabled());
        assertFalse(page.findViewById(R.id.et_sure).isShown());
    }

    @Test
    public void typedAccount_isBoundAfterConfirming() {
        // A null data field makes the page treat the account as unbound so its fields can be
        // typed; bind is put to succeed.
        server.put("user/alipay/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":null}");
        server.put("user/alipay/bind", "{\"success\":true,\"code\":200,\"msg\":\"成功\"}");
        View page = openAlipayPage();
        ((EditText) page.findViewById(R.id.et_alipay)).setText("13911112222");
        ((EditText) page.findViewById(R.id.et_sure)).setText("13911112223");
        ((EditText) page.findViewById(R.id.et_name)).setText("李四");
        page.findViewById(R.id.tv_ok).performClick();
        // The two account fields differ in the last digit, so the click must stop at the local
        // check with a toast, before any dialog opens.
        assertEquals("帐号输入不一致", Shown.toast());

        ((EditText) page.findViewById(R.id.et_sure)).setText("13911112222");
        page.findViewById(R.id.tv_ok).performClick();
        // The second click opens a confirmation dialog; only pressing its confirm button sends the
        // bind request.
        DialogTexts.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认无误");

        assertTrue(Host.idleUntil(() -> "绑定成功".equals(Shown.toast()), 5000));
        // payId and payName must carry the typed account and name.
        assertEquals("13911112222", server.last("user/alipay/bind").params.get("payId"));
        assertEquals("李四", server.last("user/alipay/bind").params.get("payName"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnelin.cdy.action_my_info_changed".equals(i.getAction())));
    }
}
