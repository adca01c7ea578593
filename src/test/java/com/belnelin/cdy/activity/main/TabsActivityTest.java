package com.belnelin.cdy.activity.main;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A4: the main tabs show the filled home tab, switch tabs on click and ask before quitting. */
@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest {
    private TabsActivity tabs;

    @Before
    public void setUp() {
        TabsHost.returningUser();
        tabs = TabsHost.tabs();
    }

    @Test
    public void homeTab_showsIncomeNoticeAndTasks() {
        TabMainFragment home = Host.fragment(tabs, TabMainFragment.class);

        assertTrue(Host.idleUntil(() -> "36.80".equals(home.binding.dtvAllIncome.getText().toString()), 15000));
        assertEquals("1.20", home.binding.dtvTodayIncome.getText().toString());
        assertEquals("今日任务已更新", home.binding.tvTopStatus.getText().toString());
        assertTrue(Host.idleUntil(() -> home.binding.rvIng.getAdapter().getItemCount() == 2, 5000));
    }

    @Test
    public void myTabClick_showsTheUserAndTheirMaskedPhone() {
        ViewGroup tabButtons = tabs.findViewById(R.id.ll_tabs);

        tabButtons.getChildAt(4).performClick();

        assertTrue(tabButtons.getChildAt(4).isSelected());
        Host.idleUntil(() -> Host.fragment(tabs, TabMyFragment.class) != null, 2000);
        TabMyFragment my = Host.fragment(tabs, TabMyFragment.class);
        assertTrue(Host.idleUntil(() -> my.getView() != null
                && "138****901".equals(text(my.getView(), R.id.tv_phone)), 15000));
        assertEquals("小林", text(my.getView(), R.id.tv_nickname));
        assertEquals("ID: 120045", text(my.getView(), R.id.tv_id));
    }

    @Test
    public void backOnHome_opensQuitDialog() {
        tabs.onBackPressed();

        assertEquals(DialogQuitActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }
}
