package com.belnelin.cdy.host;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.main.TabMainFragment;
import com.belnelin.cdy.activity.main.TabsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** What the tests of the tab screen and its pages share: a returning user, the tabs, the app's toasts. */
public final class TabsHost {
    private TabsHost() {
    }

    /** A logged-in user who answered the questionnaire, on a set-up device; the fresh stand-in server. */
    public static StandInServer returningUser() {
        StandInServer server = Host.server();
        Host.setUpDevice();
        Host.logIn();
        YdApplication.getInstance().putBoolean2("sp_key_sex_activity", true);
        return server;
    }

    public static TabsActivity tabs() {
        return Robolectric.buildActivity(TabsActivity.class).setup().get();
    }

    public static TabMainFragment home() {
        return Host.fragment(tabs(), TabMainFragment.class);
    }

    /** Whether a toast showing text was shown in this test (ToastUtil2's toasts carry a custom TextView). */
    public static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView && text.equals(((TextView) toast.getView()).getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
