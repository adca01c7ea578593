package com.belnelin.cdy.host;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.main.TabMainFragment;
import com.belnelin.cdy.activity.main.TabSelectFragment;
import com.belnelin.cdy.activity.main.TabsActivity;

import org.robolectric.Robolectric;

import server.StandInServer;

/** What the tests of the tab screen and its pages share: a returning user, the tabs, their pages and lists. */
public final class TabsHost {
    private TabsHost() {
    }

    /** A logged-in user who answered the questionnaire, on a set-up device; the fresh stand-in server. */
    public static StandInServer returningUser() {
        StandInServer server = Host.loggedIn();
        YdApplication.getInstance().putBoolean2("sp_key_sex_activity", true);
        return server;
    }

    public static TabsActivity tabs() {
        return Robolectric.buildActivity(TabsActivity.class).setup().get();
    }

    public static TabMainFragment home() {
        return Host.fragment(tabs(), TabMainFragment.class);
    }

    /** The view of an earn-tab page once loaded: the tab screen switched to the earn tab by its button. */
    public static View earnPage(Class<? extends Fragment> page) {
        TabsActivity tabs = tabs();
        ((ViewGroup) tabs.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        Host.idleUntil(() -> earnTabPage(tabs, page) != null && earnTabPage(tabs, page).getView() != null, 5000);
        return earnTabPage(tabs, page).getView();
    }

    /** The earn tab's page of that class: the pages live in the earn tab's own fragment manager. */
    private static Fragment earnTabPage(TabsActivity tabs, Class<? extends Fragment> page) {
        TabSelectFragment earn = Host.fragment(tabs, TabSelectFragment.class);
        if (earn == null || !earn.isAdded()) {
            return null;
        }
        for (Fragment fragment : earn.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The row at position of a list once laid out, waited for up to 5 s. */
    public static View row(RecyclerView list, int position) {
        Host.idleUntil(() -> list.getLayoutManager().findViewByPosition(position) != null, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
