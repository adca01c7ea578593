/*
 * Shows a caller-supplied list of games in a three-column grid and launches a game when its cell
 * is tapped, logging a tracking event first. The list comes only from setGames, which has to run
 * before initView hands it to the adapter. The list is not kept in saved state, and the fragment
 * creates no presenter and loads nothing itself.
 */
package com.dalnonor.game.sdk.components.v1;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnonor.base.activity.BaseFragment;
import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.fragment.adapter.ItemSquareIconGameAdapter;
import com.dalnonor.game.sdk.AdapterItemClickListener;
import com.dalnonor.game.sdk.BasePresenter;
import com.dalnonor.game.sdk.EventTracker;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.uitoolkit.MyDividerItem;
import com.dalnonor.game.utils.DensityUtils;
import com.dalnonor.game.utils.GameLauncher;

import java.util.List;

public class OneTagGamesFragment extends BaseFragment {
	RecyclerView rec_tabvp;
	private List<GameInfo> games;
	private ItemSquareIconGameAdapter<GameInfo> adapter;

	public OneTagGamesFragment setGames(List<GameInfo> games) {
		this.games = games;
		return this;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sdk_fragment_square_game_list;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		// Redraws all cells on each resume; the adapter is still null if initView has not run yet.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		DensityUtils.getScreenWidthDp();
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
		rec_tabvp.setLayoutManager(gridLayoutManager);
		rec_tabvp.addItemDecoration(new MyDividerItem(DensityUtils.dp2px(10f), DensityUtils.dp2px(10f)));
		// Three columns share the screen width minus 40dp. For example, a 400dp screen gives (400
		// - 40) / 3 = 120dp per cell, and a height of 1.36 × 120 = 163.2dp.
		float itemWidth = (DensityUtils.getScreenWidthDp() - 40) / 3f;
		adapter = new ItemSquareIconGameAdapter<GameInfo>(games).setItemWidth(DensityUtils.dp2px(itemWidth)).setItemHeight(DensityUtils.dp2px(1.36f * itemWidth));
		rec_tabvp.setAdapter(adapter);
		adapter.setOnItemClickListener(new AdapterItemClickListener() {
			@Override
			public void doOnItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Guards against a null list or a position past its end before indexing.
				if (games != null && games.size() > position) {
					GameInfo gameInfo = games.get(position);
					if (gameInfo != null) {
						// The tracking event carries the game's name and is sent before the
						// launch.
						EventTracker.onEvent("B2", "推荐游戏点击", "游戏", gameInfo.getGameName());
						GameLauncher.startGame(getActivity(), gameInfo);
					}
				}
			}
		});
	}
}
