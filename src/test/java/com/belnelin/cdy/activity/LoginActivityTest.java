package com.belnelin.cdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.dialog.KefuDialog;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.activity.my.UserBaomiActivity;
import com.belnelin.cdy.entity.SexListEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** WeChat login sends the auth code, keeps the user and goes on to the questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInServer server;
    private ActivityController<LoginActivity> login;

    @Before
    public void setUp() {
        server = Host.server();
        Host.setUpDevice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // Marks the login as opened from the launch screen, the same extra the launch screen is
        // asserted to send.
        intent.putExtra("com.belnelin.cdy.key_view", "SplashActivity");
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    @Test
    public void weChatAuth_logsInAndOpensQuestionnaire() {
        Host.feedWeChatAuth(login, "auth-code-1");

        Intent next = Host.nextActivity();
        assertEquals(SexActivity.class.getName(), next.getComponent().getClassName());
        // The auth code must reach the server unchanged, as the code parameter of the login
        // request.
        assertEquals("auth-code-1", server.last("user/loginByWx").params.get("code"));
        assertTrue(YdApplication.getInstance().isLoggedIn());
        assertEquals(120045, YdApplication.getInstance().getUserEntity().userId);
        // The questionnaire options travel in the intent as a serialized entity; the six jobs come
        // from the default reply.
        SexListEntity options = (SexListEntity) next.getSerializableExtra("com.belnelin.cdy.key_data");
        assertEquals(6, options.job.size());
        // Login finishes itself once the next screen has started.
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void questionnaireWithoutOptions_opensTheOneTabScreen() throws Exception {
        // A select reply with success but no data leaves no options to show, so login goes to the
        // tab screen instead.
        server.put("user/info/select", "{\"success\":true,\"code\":200,\"msg\":\"成功\"}");

        Host.feedWeChatAuth(login, "auth-code-3");

        // the answer starts the tab screen once, a singleTask screen
        Intent tabs = Host.nextActivity();
        assertEquals(TabsActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(tabs.getComponent(), 0).launchMode);
        // After idling, no second start is queued, which shows the tab screen is opened only once.
        Host.idle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusedAccount_showsSupportDialogAndStaysLoggedOut() {
        server.put("user/loginByWx", "{\"success\":false,\"code\":10021,\"msg\":\"该账号存在异常，请联系客服\"}");

        Host.feedWeChatAuth(login, "auth-code-2");

        // The refusal dialog appears after the asynchronous reply, so the test polls for up to ten
        // seconds.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof KefuDialog, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.findViewById(R.id.tv_kefu).isShown()); // this code's dialog (type 0) has no 客服
        assertFalse(YdApplication.getInstance().isLoggedIn());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the privacy link shows its word and opens the privacy page
        DialogTexts.click(login.get().getWindow().getDecorView(), "隐私政策");
        assertEquals(UserBaomiActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }
}
