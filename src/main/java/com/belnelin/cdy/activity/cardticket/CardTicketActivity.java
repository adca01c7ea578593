/*
 * Hosts a two-page card wallet: page 0 is the reward-card list and page 1 is the sign-in card
 * list, in a ViewPager kept in step with a TabView. The intent extra picks the starting page. Both
 * fragments call back into this activity to set their tab labels. Pausing the activity marks the
 * data stale, and the next resume reloads each fragment whose views already exist.
 */
package com.belnelin.cdy.activity.cardticket;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.MyPageAdapter;
import com.belnelin.cdy.widget.TabView;

import java.util.ArrayList;

/**
 * 卡券
 */
public class CardTicketActivity extends BaseActivity {
	private TitleView titleView;
	private TabView tabView;
	private ViewPager viewPager;
	private MyPageAdapter pagerAdapter;
	private int currentTab;
	private CardTicketFragment ticketFragment;
	private CardSignFragment signFragment;
	private boolean needsRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cardticket);
		// onSetupData must run first because it assigns tabView and viewPager, which the next two
		// lines use.
		onSetupData();
		currentTab = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
		highlightTab(currentTab);
		viewPager.setCurrentItem(currentTab);
	}

	@Override
	protected void onSetupData() {
		super.onSetupData();
		titleView = findViewById(R.id.v_title);
		titleView.setTitle("卡券包");
		titleView.setListener(new TitleView.BackClickListener() {
			@Override
			public void onClickBack() {
				onBackPressed();
			}
		});

		tabView = findViewById(R.id.view_tabs);
		// A tab tap moves the pager, and the pager's onPageSelected then highlights the tab, so
		// both paths end in highlightTab.
		tabView.setListener(new TabView.TabSelectListener() {
			@Override
			public void onTabSelected(int tab) {
				viewPager.setCurrentItem(tab);
			}
		});

		ticketFragment = new CardTicketFragment();
		signFragment=new CardSignFragment();
		fragments = new ArrayList<>();
		// The order in which fragments are added fixes the page indexes: 0 is the reward-card list
		// and 1 is the sign-in list.
		fragments.add(ticketFragment);
		fragments.add(signFragment);
		viewPager = findViewById(R.id.vp_data);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				highlightTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		pagerAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

	}

	private void highlightTab(int currentTab) {
		tabView.setTvStrong(currentTab);
	}

	public void setFirstTabText(String text) {
		tabView.setTextTab1(text);
	}

	public void setSecondTabText(String text) {
		tabView.setTextTab2(text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is false on the first resume after onCreate, so the fragments are not loaded
		// twice; they load themselves in onViewCreated.
		if (needsRefresh){
			needsRefresh = false;
			// The viewCreated check skips fragments whose views are not built yet, since onRefresh
			// touches those views.
			if (ticketFragment!=null && ticketFragment.viewCreated)
				ticketFragment.onRefresh();
			if (signFragment!=null && signFragment.viewCreated)
				signFragment.onRefresh();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		needsRefresh = true;
	}
}
