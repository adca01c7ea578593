/*
 * Checks that WXPayEntryActivity finishes on any PayResp and broadcasts action_wx_pay with a
 * boolean paid flag. The paid() helper builds a fresh screen, feeds it an error code, and returns
 * the flag.
 */
package com.belnelin.cdy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** WeChat Pay's answer is broadcast as paid or not, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private boolean paid(int errCode) {
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        screen.onResp(resp);
        assertTrue(screen.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Broadcasts recorded by the application build up within a test, so the newest is read
        // from the end of the list.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("com.belnelin.cdy.action_wx_pay", last.getAction());
        // A missing extra reads as false, the same as not paid.
        return last.getBooleanExtra("com.belnelin.cdy.key_data", false);
    }

    @Test
    public void paidAndCancelled() {
        // In the WeChat SDK, 0 is ERR_OK and -2 is ERR_USER_CANCEL.
        assertTrue(paid(0));
        assertFalse(paid(-2));
    }
}
