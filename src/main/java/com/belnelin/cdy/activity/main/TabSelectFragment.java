/*
 * Hosts three task pages in a ViewPager under a row of tab views, and keeps the tab highlight in
 * step with the pager. initViews wires the tab clicks, builds the adapter, then asks it for the
 * fragments actually attached, so the fields point at restored instances after recreation. Tab and
 * page indices differ: page 2 belongs to the fourth tab (index 3), and the third tab (index 2)
 * opens another screen instead of switching pages. Outside callers can set a pending page before
 * the view exists, switch pages through posted runnables, and trigger refreshes that run only on
 * fragments reporting ready.
 */
package com.belnelin.cdy.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.task.TaskCplFragment;
import com.belnelin.cdy.activity.task.TaskIngFragment;
import com.belnelin.cdy.activity.task.TaskUploadFragment;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.widget.CommenPageAdapter;

import java.util.ArrayList;

public class TabSelectFragment extends BaseFragment {
    private ViewPager viewPager;
    private LinearLayout tabLayout;
    private CommenPageAdapter pagerAdapter;
    private TaskCplFragment cplFragment;
    private TaskUploadFragment uploadFragment;
    private TaskIngFragment ingFragment;
    /**
     * Holds a page index for setCurrentItem, not a tab index. It is read only in onViewCreated, so
     * setting it after the view exists has no effect until the view is rebuilt.
     */
    private int pendingTab = 0; // 待选中的页面位置
    /**
     * Set at the end of initViews. The tab-click and showIngTab refreshes check it so they never
     * run before the pager and fragments are wired.
     */
    private boolean pagerReady; // 页面已建好

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_tab_select, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // 应用待选中的Tab
        if (pendingTab == 0) {
            selectTab(0);
        } else {
            viewPager.setCurrentItem(pendingTab);
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        ImmersionBar.with(activity)
                .reset()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.5f)
                .flymeOSStatusBarFontColor(R.color.black)
                .fitsSystemWindows(true)
                .fullScreen(true)
                .init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tabLayout = (LinearLayout) rootView.findViewById(R.id.ll_tabs);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            final int index = i;
            tabLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tab index 2 opens the detail screen without changing the page or the
                    // highlight.
                    if (index == 2) {
                        // 第三个Tab不切换页面，直接跳转
                        EventReporter.onEventOncePerDay(activity, "sp_key_money_small_game");
                        ActivityLauncher.openNanfengDetail(activity);
                        return;
                    }
                    // The tab index is used as the page index. Tab 3 asks for page 3, and
                    // ViewPager clamps that to the last page, 2, the in-progress page.
                    viewPager.setCurrentItem(index);
                    // 切到进行中 tab(逻辑索引3) 时立即刷新
                    if (index == 3 && ingFragment != null && pagerReady) {
                        ingFragment.onRefresh();
                    }
                }
            });
        }
        fragments = new ArrayList<>();
        cplFragment = new TaskCplFragment();
        // The callback overrides nothing. It is kept in a final local so the same object can be
        // set again on the fragment the adapter returns below.
        final TaskCplFragment.CplCallback cplCallback = new TaskCplFragment.CplCallback() {
        };
        cplFragment.setCallback(cplCallback);
        uploadFragment = new TaskUploadFragment();
        fragments.add(cplFragment);
        fragments.add(uploadFragment);
        // 进行中 Fragment
        ingFragment = new TaskIngFragment();
        fragments.add(ingFragment);
        pagerAdapter = new CommenPageAdapter(getChildFragmentManager(), fragments);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_data);
        // With only three pages, a limit of 3 keeps all of them alive while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // 取回实际挂载的页面（可能是重建前保留的实例）
        pagerAdapter.startUpdate(viewPager);
        cplFragment = (TaskCplFragment) pagerAdapter.instantiateItem(viewPager, 0);
        uploadFragment = (TaskUploadFragment) pagerAdapter.instantiateItem(viewPager, 1);
        ingFragment = (TaskIngFragment) pagerAdapter.instantiateItem(viewPager, 2);
        pagerAdapter.finishUpdate(viewPager);
        // Set again because the fragment returned by the adapter may not be the one that received
        // the callback earlier.
        cplFragment.setCallback(cplCallback);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int tabIndex = position;
                // 第三页对应第四个Tab
                if (position == 2) {
                    tabIndex = position + 1;
                }
                selectTab(tabIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerReady = true;
    }

    private void selectTab(int index) {
        // Each child is selected only when its position equals index. Its child tagged "title"
        // gets fake bold to match.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(index == i);
            TextView tv = (TextView) tabLayout.getChildAt(i).findViewWithTag("title");
            AppHelper.getInstance().setFakeBold(tv, index == i);
        }
        // Only tabs 0 and 1 log a once-per-day event; tab 3 gets just the statistics report below.
        switch (index) {
            case 0:
                EventReporter.onEventOncePerDay(activity, "sp_key_money_game");
                break;
            case 1:
                EventReporter.onEventOncePerDay(activity, "sp_key_money_yingyong");
                break;
        }
        Logger.error("cpl位置", "" + index);
        // The tab index is sent as text with type 2, for example "3" for the in-progress tab.
        ApiRequests.reportStatis(activity, "task.tabs", 2, index + "");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void showCplTab() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread. viewPager must exist by the time the posted
        // runnable runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0);
            }
        });
    }

    public void showUploadTab() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(1);
            }
        });
    }

    public void showIngTab() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Page 2 is requested directly, and onPageSelected then highlights tab 3.
                viewPager.setCurrentItem(2);
                // 切换标签时立即刷新数据
                if (ingFragment != null && pagerReady) {
                    ingFragment.onRefresh();
                }
            }
        });
    }

    /** 刷新"进行中" tab（供外部调用） */
    public void refreshIngTab() {
        // Checks the fragment's own isReady rather than pagerReady, so calls made before that
        // fragment is ready are simply skipped.
        if (ingFragment != null && ingFragment.isReady()) {
            ingFragment.onRefresh();
        }
    }

    /** 设置待选中的Tab（Fragment创建前也可调用） */
    public void setPendingTab(int index) {
        this.pendingTab = index;
    }

    /** 获取当前选中的Tab索引 */
    public int getCurrentTab() {
        // Returns a page index, not a tab index: the in-progress page reports 2 although its tab
        // is 3. Returns 0 before the view exists.
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    /** 刷新全部三个tab的数据（供外部调用） */
    public void refreshAllTabs() {
        // Each fragment is refreshed on its own. One that is not ready is skipped and not retried
        // later.
        if (cplFragment != null && cplFragment.isReady()) {
            cplFragment.loadStepOneReward();
        }
        if (uploadFragment != null && uploadFragment.isReady()) {
            uploadFragment.loadTodayTasks();
        }
        if (ingFragment != null && ingFragment.isReady()) {
            ingFragment.loadTasks();
        }
    }
}
