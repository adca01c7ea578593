/*
 * Starts the launch screen under three login states and checks the route it takes. Logged out
 * leads to login. Logged in without the questionnaire flag leads to the questionnaire with its
 * options, and logged in with the flag goes straight to the tabs.
 */
package com.belnelin.cdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.entity.ConfigItemEntity;
import com.belnelin.cdy.entity.SexListEntity;
import com.belnelin.cdy.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The launch screen loads the config and routes by login and questionnaire state. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.setUpDevice();
    }

    @Test
    public void loggedOut_storesConfigAndOpensLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        // The config reply may land after the route is chosen, so it is polled for up to five
        // seconds below.
        Intent next = Host.nextActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SplashActivity", next.getStringExtra("com.belnelin.cdy.key_view"));
        Host.idleUntil(() -> YdApplication.getInstance().getConfigResult() != null, 5000);
        ConfigItemEntity first = YdApplication.getInstance().getConfigResult().data.get(0);
        assertEquals("wxShareAppId", first.contentKey);
    }

    @Test
    public void loggedInWithoutProfile_opensQuestionnaireWithOptions() {
        Host.logIn();

        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = Host.nextActivity();
        assertEquals(SexActivity.class.getName(), next.getComponent().getClassName());
        SexListEntity options = (SexListEntity) next.getSerializableExtra("com.belnelin.cdy.key_data");
        // The options come from the select request; the default reply holds six ages.
        assertEquals(6, options.age.size());
    }

    @Test
    public void loggedInWithProfile_opensTabs() {
        Host.logIn();
        // The flag that a saved questionnaire leaves skips the options request, which the absent
        // select call confirms.
        YdApplication.getInstance().putBoolean2("sp_key_sex_activity", true);

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(TabsActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        assertNull(server.last("user/info/select"));
    }
}
