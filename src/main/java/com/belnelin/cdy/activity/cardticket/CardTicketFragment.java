/*
 * Loads the user's reward cards and shows them in one list in three groups: cards usable today,
 * cards usable tomorrow, and used cards. Loading starts in onViewCreated and is repeated through
 * onRefresh by the swipe gesture, the error view's tap and CardTicketActivity.onResume. The
 * response handler rebuilds ticketList, marks the group boundaries, and either hands the list to
 * the adapter or shows the ListInitView placeholder. It also writes the today count into the
 * host's first tab, so the host must be CardTicketActivity.
 */
package com.belnelin.cdy.activity.cardticket;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.adapter.cardticket.CardTicketAdapter;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.cardticket.RGetCardTicketRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.cardticket.CardTicketResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

public class CardTicketFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	private RecyclerView recyclerView;
	private CardTicketAdapter adapter;
	private List<TicketEntity> ticketList = new ArrayList<>();
	private List<TicketEntity> todayList;
	private List<TicketEntity> tomorrowList;
	private List<TicketEntity> beforeList;
	private ListInitView initView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_card_ticket, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		// viewCreated is set before the first load so the activity's resume refresh only runs once
		// initViews has built the views.
		viewCreated = true;
		onRefresh();
	}

	@Override
	protected void initViews() {
		super.initViews();
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.lay_refresh);
		refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
		refreshLayout.setOnRefreshListener(this);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_data);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new CardTicketAdapter(activity);
		recyclerView.setAdapter(adapter);

		initView = rootView.findViewById(R.id.v_init);
		initView.setNothingText("暂无卡券～");
		// A tap on the error placeholder shows the loading state again and resends the request.
		initView.setErrClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initView.showState(ListInitView.TYPE_LOADING);
				onRefresh();
			}
		});
		initView.showState(ListInitView.TYPE_LOADING);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadTickets();
	}

	private void loadTickets() {
		ticketList.clear();
		isLoading = true;
		HttpHelper.sendRequest(new RGetCardTicketRequest(), new JsonResponseHandler(activity, CardTicketResult.class) {
			@Override
			public void handleResult(BaseResult result) {
				CardTicketResult cardTicketResult = (CardTicketResult) result;
				if (cardTicketResult != null && cardTicketResult.isSuccess()) {
					// The list is cleared again so it holds only this response's groups.
					ticketList.clear();
					// Before checking today's list, the first tab is reset to a zero count; it is
					// raised to the today count only when that list has items, so a missing or
					// empty list leaves "(0)".
					todayList = cardTicketResult.data.today;
					((CardTicketActivity) activity).setFirstTabText("奖励卡(0)");
					if (cardTicketResult.data.today != null) {
						if (todayList != null && todayList.size() > 0) {//今日
							todayList.get(0).strDate = "今日可用";
							ticketList.addAll(todayList);
							((CardTicketActivity) activity).setFirstTabText("奖励卡(" + todayList.size() + ")");
						}
					}

					tomorrowList = cardTicketResult.data.tomorrow;
					if (cardTicketResult.data.tomorrow != null) {
						if (tomorrowList != null && tomorrowList.size() > 0) {//明日
							// Every tomorrow card gets isTomorrow, while only index 0 gets the
							// strDate label that heads the group.
							for (int i = 0; i < tomorrowList.size(); i++) {
								if (i == 0) {
									tomorrowList.get(i).strDate = "明日可用";
								}
								tomorrowList.get(i).isTomorrow = true;
							}
							ticketList.addAll(tomorrowList);
						}
					}

					beforeList = cardTicketResult.data.before;
					if (cardTicketResult.data.before != null) {
						if (beforeList != null && beforeList.size() > 0) {//已使用
							// Only the first used card gets the label, as in the other two groups.
							beforeList.get(0).strDate = "已使用";
							ticketList.addAll(beforeList);
						}
					}


					// For example, with 2 today, 3 tomorrow and 1 used card, the tab reads
					// "奖励卡(2)", the list holds 6 items, and the labels are at index 0, 2 and 5.
					if (ticketList.size() > 0) {
						initView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						adapter.setItems(ticketList);
					} else {
						recyclerView.setVisibility(View.GONE);
						initView.setVisibility(View.VISIBLE);
						initView.showState(ListInitView.TYPE_NOTHING);
						initView.setNothingText("暂无卡券～");
					}
				}else {
					// A null or unsuccessful result shows the empty-list state rather than the
					// error state.
					initView.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
					initView.showState(ListInitView.TYPE_NOTHING);
					initView.setNothingText("暂无卡券～");
				}
			}

			@Override
			public void onFailed() {
				// A failed request shows the error state, whose tap handler retries the load.
				initView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				initView.showState(ListInitView.TYPE_ERR);
			}

			@Override
			public void onFinish() {
				// Stops the refresh spinner and clears isLoading for the next load.
				stopRefresh();
				isLoading = false;
			}
		});
	}
}
