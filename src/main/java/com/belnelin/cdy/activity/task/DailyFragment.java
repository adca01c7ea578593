/*
 * Shows today's daily tasks in a RecyclerView inside a scrolling page whose transparent title
 * fades to opaque as the user scrolls. Optional rule text arrives URL-encoded in the "daily_data"
 * argument and is rendered as rich text. onRefresh loads the list, with an init view covering the
 * loading, empty and error states. Choosing a task in the adapter posts a reward request and then
 * refreshes the list. Rule text must be read in onCreateView before onViewCreated runs initViews,
 * which calls showRuleText.
 */
package com.belnelin.cdy.activity.task;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.dialog.TaskFinishDialog;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.entity.task.TodayDailyEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetToadayDailyListRequest;
import com.belnelin.cdy.http.request.RGetToadayDailyRewareRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TodayDailyListResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.task.adapter.TodayDailyAdapter;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;
import com.zzhoujay.richtext.RichText;

public class DailyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TodayDailyAdapter.OnDailyTaskListener {

	private RecyclerView recyclerView;
	private TodayDailyAdapter adapter;
	private TextView tipsView;
	private String dailyData;

	private LinearLayout ruleLayout;

	private ListInitView initView;
	private TextView todayView;
	private TaskFinishDialog rewardDialog;
	private View contentLayout;
	private int scrollThreshold;
	private boolean titleOpaque;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_daily_task, container, false);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// dailyData stays null without arguments, which leaves the rule section hidden.
			dailyData = bundle.getString("daily_data");
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		viewCreated = true;
		// Loads data as soon as the views exist, so the list request is sent as soon as the view
		// is created.
		onRefresh();
	}

	@Override
	protected void initViews() {
		super.initViews();

		ruleLayout = (LinearLayout) rootView.findViewById(R.id.ll_guize);
		ruleLayout.setVisibility(View.GONE);
		tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
		tipsView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		titleView = (TitleView) rootView.findViewById(R.id.v_title);
		titleView.setTitle("");
		titleView.setTransStyle();
		// Starts the title at alpha 0 to match a scroll position of 0 in the scroll listener.
		titleView.setDrakToday(0, true);

		titleView.setListener(new TitleView.BackClickListener() {
			@Override
			public void onClickBack() {
				activity.finish();
			}
		});
		titleView.setRightListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityLauncher.openKefuHelp(activity);
			}
		});

		contentLayout = rootView.findViewById(R.id.layout);
		int screenWidth = DisplayUtil.getScreenWidth(activity);
		scrollThreshold = DisplayUtil.dpToPx(activity, 80);
		// Multiplying before dividing keeps integer precision: with a 360px-wide screen the height
		// is 240*360/375 = 230, while 240/375 alone would truncate to 0.
		DisplayUtil.setViewHeight(activity, contentLayout, screenWidth, 240 * screenWidth / 375);

		todayView = (TextView) rootView.findViewById(R.id.tv_today);
		// Taps on the today view go to this fragment's onClick, which switches the host's page.
		todayView.setOnClickListener(this);

		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.lay_refresh);
		refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
		refreshLayout.setOnRefreshListener(this);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_data);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new TodayDailyAdapter(activity);
		adapter.setListener(this);
		recyclerView.setAdapter(adapter);

		initView = (ListInitView) rootView.findViewById(R.id.v_init);
		initView.setNothingText("暂无任务～");
		initView.setErrClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initView.showState(ListInitView.TYPE_LOADING);
				onRefresh();
			}
		});
		initView.showState(ListInitView.TYPE_LOADING);

		scrollView = (NestedScrollView) rootView.findViewById(R.id.v_scroll);
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Below the threshold, alpha grows linearly. With an 80dp threshold at 2x density
				// (160px), scrollY 40 gives 255*40/160 = 63.
				if (scrollY < scrollThreshold) {
					int alpha = 255 * scrollY / scrollThreshold;
					titleOpaque = false;
					titleView.setDrakToday(alpha, true);
				} else {
					// titleOpaque makes the full-opacity call happen once per crossing. Scrolling
					// back under the threshold clears it, so the next crossing sets 255 again.
					if (!titleOpaque) {
						titleOpaque = true;
						titleView.setDrakToday(255, true);
					}
				}

			}
		});

		showRuleText();
	}

	private void showRuleText() {
		if (StringUtil.isNotEmpty(dailyData)) {
			ruleLayout.setVisibility(View.VISIBLE);
			ruleLayout.setVisibility(View.VISIBLE);

			// The decoded text is rendered into tipsView. The callback parses the string it
			// receives as JumpEntity JSON, navigates through ActivityLauncher.jumpByEntity, and
			// returns true.
			RichText.b(StringUtil.urlDecode(dailyData)).a(new com.zzhoujay.richtext.b.k() {
				@Override
				public boolean a(String target) {
					JumpEntity jumpEntity = JSON.parseObject(target, JumpEntity.class);
					ActivityLauncher.jumpByEntity(activity, jumpEntity, "");
					return true;
				}
			}).a(tipsView);
		} else {
			ruleLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.tv_today:
				((TodayTaskActivity) activity).selectPage(0);
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Each refresh restarts paging at 1 and replaces the adapter's items instead of appending.
		pageIndex = 1;
		HttpHelper.sendRequest(new RGetToadayDailyListRequest(), new JsonResponseHandler(activity, TodayDailyListResult.class) {
			@Override
			public void handleResult(BaseResult result) {
				super.handleResult(result);
				TodayDailyListResult dailyResult = (TodayDailyListResult) result;
				// A null result, a failed result, null data or an empty list all fall into the
				// empty state with the "nothing" text.
				if (dailyResult != null && dailyResult.isSuccess() && dailyResult.data != null && dailyResult.data.size() > 0) {
					initView.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
					adapter.setItems(dailyResult.data);
				} else {
					initView.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
					initView.showState(ListInitView.TYPE_NOTHING);
					initView.setNothingText("暂无任务～");
				}
			}

			@Override
			public void onFailed() {
				super.onFailed();

				initView.setVisibility(View.VISIBLE);
				// The error state's retry click, set in initViews, shows loading and calls
				// onRefresh again.
				initView.showState(ListInitView.TYPE_ERR);
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish stops the swipe spinner whichever path the request took.
				stopRefresh();
			}
		});
	}

	@Override
	public void onTaskSelected(TodayDailyEntity entity) {
		// The loading indicator shown here is dismissed in onFinish.
		showLoading(activity);
		HttpHelper.sendRequest(new RGetToadayDailyRewareRequest(entity.type, entity.requiretTotalNum),
				new JsonResponseHandler(activity, BaseResult.class) {
					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						if (result != null) {
							if (result.isSuccess()) {

								// The event name joins type and required count; type 2 with count
								// 5 reports "daily_2_5".
								EventReporter.onEvent(DailyFragment.this.activity, "daily_" + entity.type + "_" + entity.requiretTotalNum);

								// The reward dialog is shown only if an instance exists, the
								// activity isn't finishing and the dialog isn't already visible.
								// Its dismiss listener clears the reference.
								if (rewardDialog != null && !DailyFragment.this.activity.isFinishing() && !rewardDialog.isShowing()) {
									rewardDialog.show();
								}

								if (rewardDialog != null) {
									rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
										@Override
										public void onDismiss(DialogInterface dialog) {
											rewardDialog = null;
										}
									});
								}

								// Reloads the list so the claimed task's state comes from the
								// server.
								onRefresh();
							} else {
								// On failure the server's msg is shown as a toast and the list is
								// left unchanged.
								ToastUtil.showToast(DailyFragment.this.activity, result.msg);
							}

						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						dismissLoading();
					}
				});
	}

	@Override
	public void onTopClick() {
		int[] location = getLocationOnScreen2(ruleLayout);
		// Scrolls by the second value of ruleLayout's location from getLocationOnScreen2, bringing
		// the rule section toward the top of the screen.
		scrollView.smoothScrollBy(0, location[1]);
	}
}
