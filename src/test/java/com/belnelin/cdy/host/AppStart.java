package com.belnelin.cdy.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.cdy.activity.LoginActivity;
import com.belnelin.cdy.activity.SexActivity;
import com.belnelin.cdy.activity.SplashActivity;
import com.belnelin.cdy.activity.main.TabMainFragment;
import com.belnelin.cdy.activity.main.TabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * The app's start, as a user goes through it (README "Start"): SplashActivity launched with the
 * stand-in server up, then login with WeChat, the profile questionnaire and the main tabs with the
 * home tab filled. Prints each screen reached and each request the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        StandInServer server = Host.server();
        Host.setUpDevice();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.print(splash);

        ActivityController<? extends Activity> login = Host.launch(Host.nextActivity());
        assertEquals(LoginActivity.class, login.get().getClass());
        Host.print(login.get());
        // The login button asks WeChat for an auth; WeChat's answer is the host's part.
        Host.feedWeChatAuth(login, "stand-in-auth-code");

        Activity sex = Host.launch(Host.nextActivity()).get();
        assertEquals(SexActivity.class, sex.getClass());
        Host.print(sex);
        Host.answerQuestionnaire(sex);

        Activity tabs = Host.launch(Host.nextActivity()).get();
        assertEquals(TabsActivity.class, tabs.getClass());
        TabMainFragment home = Host.fragment(tabs, TabMainFragment.class);
        assertTrue("home tab not filled; server saw " + server.requests(), Host.idleUntil(() -> {
            String allIncome = home.binding.dtvAllIncome.getText().toString();
            return home.binding.rvIng.getAdapter().getItemCount() > 0 && !allIncome.isEmpty() && !allIncome.equals("0");
        }, 15000));
        Host.idle(1000);
        Host.print(tabs);
    }
}
