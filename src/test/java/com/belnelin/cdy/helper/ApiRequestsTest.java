/*
 * Calls the static ApiRequests helpers from a launched AboutActivity, with the server reset and no
 * user logged in. Launching alone must send the statistics request, and requireLogin must start
 * LoginActivity for a result. loadAccount must reach the callback's onSuccess, or onFailure once
 * the server's account answer fails.
 */
package com.belnelin.cdy.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.belnelin.cdy.activity.LoginActivity;
import com.belnelin.cdy.activity.my.AboutActivity;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The shared calls: page statistics, the login gate, and the account with sent amounts added. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = Host.server();
        Host.setUpDevice();
        // launch idles 500 ms after resuming, which lets the statistics request reach the server
        // before the first assert.
        activity = Host.launch(AboutActivity.class);
    }

    @Test
    public void screenReportsItself_andLoggedOutUserIsSentToLogin() {
        assertEquals("AboutActivity", server.last("statistics").params.get("pageKey"));

        // With no user logged in, this must start login.
        ApiRequests.requireLogin(activity, null, "AboutActivity");

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(16440, login.requestCode);
        // The page key passed to requireLogin rides along as key_view.
        assertEquals("AboutActivity", login.intent.getStringExtra("com.belnelin.cdy.key_view"));
    }

    @Test
    public void loadAccount_addsSentAmounts_orFails() {
        List<Object> got = new ArrayList<>();
        // Results are kept in arrival order: index 0 is the first call's, index 1 the second's.
        ApiRequests.AccountCallback callback = new ApiRequests.AccountCallback() {
            public void onFailure() { got.add("failed"); }
            public void onSuccess(AccountEntity entity) { got.add(entity); }
            public void onFinish() { }
        };
        ApiRequests.loadAccount(activity, callback);
        assertTrue(Host.idleUntil(() -> !got.isEmpty(), 5000));
        AccountEntity account = (AccountEntity) got.get(0);
        assertEquals(320, account.huludou, 0.001);
        assertEquals(12.8, account.hulubi, 0.001);

        // A success:false answer replaces the account one, so the second call must fail.
        server.put("account/get", "{\"success\":false,\"code\":500,\"msg\":\"失败\"}");
        ApiRequests.loadAccount(activity, callback);
        assertTrue(Host.idleUntil(() -> got.size() > 1, 5000));
        assertEquals("failed", got.get(1));
    }
}
