/*
 * Walks the phone binding screen for a logged-in user. An empty number must be refused locally,
 * and a typed number must request an SMS code and start the resend countdown. The typed code then
 * binds the number, finishes the screen and broadcasts action_my_info_changed. The controller from
 * Host.launch is kept so the activity can be destroyed at the end.
 */
package com.belnelin.cdy.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** An SMS code is sent to the typed number, which is then bound with the code. */
@RunWith(RobolectricTestRunner.class)
public class AddPhoneActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    @Test
    public void typedNumber_getsACodeAndIsBound() {
        ActivityController<?> controller = Host.launch(new Intent(RuntimeEnvironment.getApplication(), AddPhoneActivity.class));
        AddPhoneActivity phone = (AddPhoneActivity) controller.get();
        TextView send = phone.findViewById(R.id.tv_send);
        // With no number typed, the click must show a toast and send nothing, which the null last
        // request proves.
        send.performClick();
        assertEquals("请填写手机号", Shown.toast());
        assertNull(server.last("user/phone/getCode"));

        ((EditText) phone.findViewById(R.id.et_phone)).setText("13922223333");
        send.performClick();
        assertTrue(Host.idleUntil(() -> "短信已发送".equals(Shown.toast()), 5000));
        assertEquals("13922223333", server.last("user/phone/getCode").params.get("phone"));
        // Once the code is sent, the send button's text becomes a countdown ending in the retry
        // text.
        assertTrue(Host.idleUntil(() -> send.getText().toString().endsWith("秒后重试"), 5000));

        ((EditText) phone.findViewById(R.id.et_code)).setText("4821");
        phone.findViewById(R.id.tv_ok).performClick();
        // The screen finishing marks a successful bind; the sent code and the broadcast are
        // checked after it.
        assertTrue(Host.idleUntil(phone::isFinishing, 5000));
        assertEquals("4821", server.last("user/phone/bind").params.get("code"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnelin.cdy.action_my_info_changed".equals(i.getAction())));
        // Ends the lifecycle of the activity the test started through the controller.
        controller.destroy();
    }
}
