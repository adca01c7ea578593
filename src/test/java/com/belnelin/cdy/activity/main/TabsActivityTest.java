/*
 * Tests of the main tabs screen for a returning user. They cover the home tab's fetched income and
 * tasks and switching to the My tab by clicking its button. They also cover switching through a
 * new intent or a broadcast, and the back key on the home tab. Tab buttons are the children of
 * ll_tabs, where index 4 is the My tab and 3 the welfare tab, and a button's selected state is how
 * each switch is checked.
 */
package com.belnelin.cdy.activity.main;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.test.platform.app.InstrumentationRegistry;

/** The main tabs show the filled home tab, switch tabs on click and ask before quitting. */
@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest {
    private TabsActivity tabs;

    @Before
    public void setUp() {
        TabsHost.returningUser();
        // A fresh tabs screen for each test, showing the home tab first.
        tabs = TabsHost.tabs();
    }

    @Test
    public void homeTab_showsIncomeNoticeAndTasks() {
        // The home fragment is the one the tabs screen shows first. Its binding fields give direct
        // access to the views checked below.
        TabMainFragment home = Host.fragment(tabs, TabMainFragment.class);

        // The 15 s wait covers the first load. Once the total income shows, today's income is read
        // without a further wait.
        assertTrue(Host.idleUntil(() -> "36.80".equals(home.binding.dtvAllIncome.getText().toString()), 15000));
        assertEquals("1.20", home.binding.dtvTodayIncome.getText().toString());
        Host.idleUntil(() -> "今日任务已更新".equals(home.binding.tvTopStatus.getText().toString()), 5000);
        assertEquals("今日任务已更新", home.binding.tvTopStatus.getText().toString());
        // Two in-progress tasks are expected, counted through the list's adapter.
        assertTrue(Host.idleUntil(() -> home.binding.rvIng.getAdapter().getItemCount() == 2, 5000));
    }

    @Test
    public void myTabClick_showsTheUserAndTheirMaskedPhone() {
        ViewGroup tabButtons = tabs.findViewById(R.id.ll_tabs);

        // Child 4 of ll_tabs is the My tab button; isSelected right after the click shows the
        // button changes state synchronously.
        tabButtons.getChildAt(4).performClick();

        assertTrue(tabButtons.getChildAt(4).isSelected());
        Host.idleUntil(() -> Host.fragment(tabs, TabMyFragment.class) != null, 2000);
        TabMyFragment my = Host.fragment(tabs, TabMyFragment.class);
        // The phone number is expected masked, with four asterisks between the kept digits.
        assertTrue(Host.idleUntil(() -> my.getView() != null
                && "138****901".equals(text(my.getView(), R.id.tv_phone)), 15000));
        assertEquals("小林", text(my.getView(), R.id.tv_nickname));
        assertEquals("ID: 120045", text(my.getView(), R.id.tv_id));
    }

    @Test
    public void openTabsWithIndex_reachesTheOpenTabScreenOnThatTab() throws Exception {
        // openTabs with index 4 starts the tabs screen again rather than changing this one. The
        // started intent is captured and delivered by hand below.
        ActivityLauncher.openTabs(tabs, false, 4);
        Intent open = Host.nextActivity();

        // the system hands the intent of a singleTask screen to the one that runs
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(open.getComponent(), 0).launchMode);
        // Replays that hand-over: the captured intent goes through onNewIntent to the running
        // screen, which must then select tab 4.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(tabs, open);
        assertTrue(((ViewGroup) tabs.findViewById(R.id.ll_tabs)).getChildAt(4).isSelected());
    }

    @Test
    public void everyDayHongbaoAim_showsTheWelfareTab() {
        tabs.sendBroadcast(new Intent("com.belnelin.cdy.action_to_everyday_hongbao"));
        // A fixed 200 ms idle lets the broadcast receiver run before the selection is read.
        Host.idle(200);

        assertTrue(((ViewGroup) tabs.findViewById(R.id.ll_tabs)).getChildAt(3).isSelected());
    }

    @Test
    public void backOnHome_opensQuitDialog() {
        // On the home tab, back is expected to start DialogQuitActivity.
        tabs.onBackPressed();

        assertEquals(DialogQuitActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }
}
