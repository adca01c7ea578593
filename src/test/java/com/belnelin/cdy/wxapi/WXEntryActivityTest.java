/*
 * Checks that WXEntryActivity turns each WeChat SDK response into app broadcasts and then
 * finishes. answer() builds a fresh activity and calls onResp directly, and the tests read what
 * the application recorded. A successful login sends the auth code to the app's own package, and a
 * share response is followed by the invite check. A denied login only toasts.
 */
package com.belnelin.cdy.wxapi;

import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** WeChat's answers (login, share, refusal) reach the app and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private WXEntryActivity answer(BaseResp resp) {
        // setup() runs the full create-start-resume cycle before the response arrives, as when
        // WeChat opens the screen.
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        screen.onResp(resp);
        return screen;
    }

    @Test
    public void loginAndShare_broadcastCodeAndInviteCheck() {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code-7";
        assertTrue(answer(auth).isFinishing());
        // The share response keeps the default errCode 0.
        answer(new SendMessageToWX.Resp());

        // Broadcasts are recorded in send order, so index 0 is the login and index 1 the invite
        // check.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.belnelin.cdy.action_login_wx", sent.get(0).getAction());
        // The login broadcast is limited to the app's own package.
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        assertEquals("wx-code-7", sent.get(0).getStringExtra("com.belnelin.cdy.key_data"));
        assertEquals("account_invite_firstdialog_check", sent.get(1).getAction());
    }

    @Test
    public void denied_toastsAndFinishesWithoutBroadcast() {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;

        assertTrue(answer(auth).isFinishing());
        assertEquals("操作受限", toast());
        // A denied login sends no broadcast at all.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
