/*
 * Loads the user's sign-in cards from the server and shows them in one vertical list, with unused
 * cards first and used cards after them. onViewCreated builds the views and then calls onRefresh;
 * the swipe gesture, the error view's tap and the host activity's onResume also call onRefresh.
 * Each call sends one request, and the response handler rebuilds ticketList and switches between
 * the list and the ListInitView placeholder. The fragment also writes the unused count into the
 * host's second tab, so it only works inside CardTicketActivity.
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
import com.belnelin.cdy.adapter.cardticket.SignTicketAdapter;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.entity.cardticket.TicketSignEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.sign.RGetCardTicketSignRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.cardticket.CardTicketResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

public class CardSignFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	private RecyclerView recyclerView;
	private SignTicketAdapter adapter;
	private List<TicketSignEntity> ticketList = new ArrayList<>();
	private ListInitView initView;
	/**
	 * Both lists are taken from the latest response and are only read while that response is
	 * handled.
	 */
	private List<TicketSignEntity> unUseList;

	private List<TicketSignEntity> alreadyUseList;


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
		// viewCreated is set before the first load; CardTicketActivity.onResume checks this flag
		// before it calls onRefresh, because the views do not exist until initViews has run.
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
		adapter = new SignTicketAdapter(activity);
		recyclerView.setAdapter(adapter);

		initView = rootView.findViewById(R.id.v_init);
		initView.setNothingText("暂无卡券～");
		// A tap on the error placeholder switches it back to the loading state and sends the
		// request again.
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
		loadSignTickets();
	}

	private void loadSignTickets() {
		ticketList.clear();
		isLoading = true;
		HttpHelper.sendRequest(new RGetCardTicketSignRequest(), new JsonResponseHandler(activity, CardTicketResult.class) {
			@Override
			public void handleResult(BaseResult result) {
				CardTicketResult cardTicketResult = (CardTicketResult) result;
				if (cardTicketResult != null && cardTicketResult.isSuccess()) {
					// The list is cleared again here so it holds only this response's cards before
					// the groups are appended.
					ticketList.clear();
					if (cardTicketResult.data.unUse != null) {
						unUseList = cardTicketResult.data.unUse;
						if (unUseList != null && unUseList.size() > 0) {//未使用
							// Only the first card of each group gets a label in strDate, so each
							// label is carried once per group.
							unUseList.get(0).strDate = "未使用";
							ticketList.addAll(unUseList);
						}
					}
					// At this point ticketList holds only the unused cards.
					((CardTicketActivity) activity).setSecondTabText("签到卡(" + ticketList.size() + ")");

					if (cardTicketResult.data.alreadyUse != null) {
						alreadyUseList = cardTicketResult.data.alreadyUse;
						if (alreadyUseList != null && alreadyUseList.size() > 0) {//已使用
							alreadyUseList.get(0).strDate = "已使用";
							ticketList.addAll(alreadyUseList);
						}
					}


					// For example, with 3 unused and 2 used cards the tab reads "签到卡(3)", the list
					// holds 5 items, and the labels sit at index 0 and index 3.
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
					// A null or unsuccessful result shows the empty-list state, not the error
					// state that onFailed uses.
					initView.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
					initView.showState(ListInitView.TYPE_NOTHING);
					initView.setNothingText("暂无卡券～");
				}
			}

			@Override
			public void onFailed() {
				// A failed request shows the error state, whose tap handler from initViews retries
				// the load.
				initView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				initView.showState(ListInitView.TYPE_ERR);
			}

			@Override
			public void onFinish() {
				// Stops the pull-to-refresh spinner and clears the isLoading flag that
				// loadSignTickets set.
				stopRefresh();
				isLoading = false;
			}
		});
	}

}
