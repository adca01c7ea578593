/*
 * Shows the games of one tag in a three-column grid, loading them page by page through
 * TagGamePresenter, which reports back through onGamesLoaded. initData triggers the first load,
 * and the adapter's load-more callback fetches the later pages; both go through loadGames, which
 * moves pageIndex. onGamesLoaded appends results, decides whether more pages remain, and rolls
 * pageIndex back after an empty or failed load-more. The tag must be set with setGameTag before
 * loading, and it survives recreation as JSON in the saved state.
 */
package com.dalnonor.game.sdk.components.v1;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dalnonor.base.activity.BaseFragment;
import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.fragment.adapter.ItemSquareIconGameAdapter;
import com.dalnonor.game.sdk.AdapterItemClickListener;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.GameTag;
import com.dalnonor.game.sdk.GameTagCodec;
import com.dalnonor.game.sdk.TagGamePresenter;
import com.dalnonor.game.sdk.TagGameView;
import com.dalnonor.game.uitoolkit.MyDividerItem;
import com.dalnonor.game.utils.ActivityChecker;
import com.dalnonor.game.utils.DensityUtils;
import com.dalnonor.game.utils.GameLauncher;

import java.util.ArrayList;
import java.util.List;

public class TagGameListFragment extends BaseFragment<TagGamePresenter> implements TagGameView {
	RecyclerView rec_tabvp;

	private ItemSquareIconGameAdapter<GameInfo> gameAdapter;

	/**
	 * Never reassigned, only cleared and appended, so the reference handed to the adapter in
	 * initView stays the one being filled.
	 */
	private List<GameInfo> games = new ArrayList<>();

	/**
	 * Pages start at 1. Load-more raises pageIndex before its request and lowers it again when
	 * that page comes back empty or fails.
	 */
	private int pageIndex = 1;
	/**
	 * Also sets the full-page threshold used in onGamesLoaded.
	 */
	private int pageSize = 20;

	private GameTag gameTag;

	public TagGameListFragment setGameTag(GameTag gameTag) {
		this.gameTag = gameTag;
		return this;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sdk_fragment_square_game_list;
	}

	@Override
	protected void initData() {
		loadGames(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restores the tag from the JSON written by onSaveInstanceState, before delegating to the
		// base class.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("gameTag")) {
				String tagStr = savedInstanceState.getString("gameTag");
				gameTag = GameTagCodec.fromJson(tagStr, GameTag.class);
			}
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("gameTag", GameTagCodec.toJson(gameTag));
		super.onSaveInstanceState(outState);
	}

	@Override
	protected TagGamePresenter createPresenter() {
		return new TagGamePresenter(this);
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		// Without a bound RecyclerView no adapter is created, so gameAdapter stays null;
		// onGamesLoaded checks for that.
		if (rec_tabvp == null) {
			return;
		}
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
		rec_tabvp.setLayoutManager(gridLayoutManager);
		rec_tabvp.addItemDecoration(new MyDividerItem(DensityUtils.dp2px(10f), DensityUtils.dp2px(10f)));
		float itemWidth = (DensityUtils.getScreenWidthDp() - 40) / 3f;

		gameAdapter = new ItemSquareIconGameAdapter<GameInfo>(games).setItemWidth(DensityUtils.dp2px(itemWidth)).setItemHeight(DensityUtils.dp2px(1.36f * itemWidth));
		rec_tabvp.setAdapter(gameAdapter);
		gameAdapter.setOnItemClickListener(new AdapterItemClickListener() {
			@Override
			public void doOnItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (games != null && games.size() > position) {
					GameInfo gameInfo = games.get(position);
					if (gameInfo != null) {
						// Skips the launch when the hosting activity is already destroyed.
						FragmentActivity activity = getAttachedActivity();
						if (ActivityChecker.isDestroyed(activity)) {
							return;
						}
						GameLauncher.startGame(activity, gameInfo);
					} else {
						// A null entry at a valid position shows a "game does not exist" toast
						// instead.
						Toast.makeText(AppContext.getContext(), "游戏不存在！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		gameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				loadGames(false);
			}
		}, rec_tabvp);
	}

	/**
	 * A refresh requests the current pageIndex, which is 1 on the first load. A load-more first
	 * advances it, for example from 1 to 2, and requests that page. Nothing is sent while
	 * presenter is null. Both paths call gameTag.getId(), so gameTag must already be set.
	 */
	private void loadGames(boolean refresh) {
		if (presenter == null) {
			return;
		}
		if (refresh) {
			presenter.loadTagGames(true, (int) gameTag.getId(), pageIndex, pageSize);
		} else {
			pageIndex++;
			presenter.loadTagGames(false, (int) gameTag.getId(), pageIndex, pageSize);
		}
	}

	@Override
	public void onGamesLoaded(boolean refresh, boolean isSuccess, ErrMsg errMsg, List<GameInfo> gameInfos) {
		// On failure the list is not touched; a failed load-more undoes its pageIndex increment
		// and shows the adapter's tap-to-retry footer.
		if (isSuccess) {
			if (gameInfos != null) {
				if (gameInfos.size() > 0) {
					// Only page 1 replaces the list; later pages are appended.
					if (pageIndex <= 1) {
						games.clear();
					}
					games.addAll(gameInfos);
					if (gameAdapter != null) {
						gameAdapter.notifyDataSetChanged();
						// A page with more than pageSize - 3 items counts as full. With pageSize
						// 20, 18 items keeps load-more on, while 17 marks the end.
						if (gameInfos.size() > pageSize - 3) {
							gameAdapter.loadMoreComplete();
						} else {//数据全部加载完毕
							gameAdapter.loadMoreEnd();
						}
					}
					return;
				} else {
					// An empty load-more page undoes its increment and then falls through to
					// loadMoreEnd. A null list also ends loading, without changing pageIndex.
					if (!refresh) {
						pageIndex--;
					}
				}
			}
			if (gameAdapter != null) {
				gameAdapter.loadMoreEnd();
			}
		} else if (!refresh) {
			pageIndex--;
			if (gameAdapter != null) {
				gameAdapter.loadMoreFail();
			}
		}
	}
}
