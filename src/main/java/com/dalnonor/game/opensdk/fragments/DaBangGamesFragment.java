/*
 * Shows a vertical, paged list of DaBangGame entries and launches the game the user taps.
 * onCreateView finds the RecyclerView and calls renderFragment, which builds the adapter over
 * daBangGamesList. It then gives ViewDataLoader a runnable that fetches page 1 as a refresh. Later
 * pages come from the adapter's load-more callback. Both paths go through getPageData, which asks
 * GameListLoader for pageSize items and updates the shared list and the adapter. pageIndex is
 * rolled back whenever a later page fails or comes back empty.
 */
package com.dalnonor.game.opensdk.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.opensdk.DataLoaderHandler;
import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.base.opensdk.ViewDataLoader;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.activity.adapter.DaBangGameAdapter;
import com.dalnonor.game.sdk.AdapterItemClickListener;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.DaBangGame;
import com.dalnonor.game.sdk.GameListLoader;
import com.dalnonor.game.sdk.components.base.BaseFragmentWithBtnBack;
import com.dalnonor.game.utils.GameLauncher;
import com.dalnonor.game.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des :大榜游戏fragment
 * 模块：fragments
 */

public class DaBangGamesFragment extends BaseFragmentWithBtnBack<DaBangGamesFragment> {

    /**
     * Created in renderFragment and null until then; getPageData drops any results that arrive
     * while it is null.
     */
    private DaBangGameAdapter adapter;
    /**
     * One-based number of the last page loaded. Load-more raises it before fetching and lowers it
     * again on failure or on an empty page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private RecyclerView recyclerView_DaBang;
    private ViewDataLoader viewDataLoader;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        LoadingUtils.init(context);

    }

    /**
     * Fetches one page and applies it; isRefresh replaces the list instead of appending. myHandler
     * gets onSuccess or onError, except when the adapter is missing or results is null, where it
     * is not called at all.
     */
    private void getPageData(boolean isRefresh, int resultsIndex, DataLoaderHandler myHandler) {
        GameListLoader.load(isRefresh, resultsIndex, pageSize, new GameListLoader.DaBangCallback() {
            @Override
            public void onSuccess(List<DaBangGame> results) {
                //关闭加载的样式
                LoadingUtils.hide();
                // Returning here also skips myHandler, so the loader is never told this request
                // finished.
                if (DaBangGamesFragment.this.adapter == null) return;

                if (results == null) {
                    // 结果为空时不通知handler
                    DaBangGamesFragment.this.adapter.loadMoreComplete();
                    return;
                } else if (!results.isEmpty()) {
                    DaBangGamesFragment.this.adapter.loadMoreComplete();

                    // A refresh replaces the whole list and empties the pool of recycled item
                    // views, so views built for old rows are not reused.
                    if (isRefresh) {
                        daBangGamesList.clear();
                        recyclerView_DaBang.getRecycledViewPool().clear();
                    }
                    daBangGamesList.addAll(results);
                    if (isRefresh) {
                        DaBangGamesFragment.this.adapter.notifyDataSetChanged();

                    } else {
                        // Only the new tail is announced: with 10 rows shown and 10 arriving, the
                        // list grows to 20 and rows 10 through 19 are reported as inserted.
                        DaBangGamesFragment.this.adapter.notifyItemRangeInserted(daBangGamesList.size() - results.size(), results.size());
                    }
                } else {
                    // An empty page means there is nothing more to load.
                    DaBangGamesFragment.this.adapter.loadMoreEnd();
                    if (!isRefresh) {
                        // Undoes the increment made by the load-more listener, so the next request
                        // asks for this same page again.
                        pageIndex--;
                    }
                }
                myHandler.onSuccess();
            }

            @Override
            public void onFail(ErrMsg e) {
                LoadingUtils.hide();
                myHandler.onError(e);
            }
        });
    }
    /**
     * des:大榜的条目
     */
    private final List<DaBangGame> daBangGamesList = new ArrayList<>();

    /**
     * Must run after recyclerView_DaBang is found and before any load, because getPageData uses
     * both the adapter and the RecyclerView. It empties the list first so the new adapter starts
     * with no rows.
     */
    private void renderFragment(FragmentActivity activity) {
        daBangGamesList.clear();
        recyclerView_DaBang.getRecycledViewPool().clear();
        //设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        //设置竖直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //适配器
        adapter = new DaBangGameAdapter(R.layout.item_dabang_game,daBangGamesList);
        recyclerView_DaBang.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView_DaBang);

        recyclerView_DaBang.setLayoutManager(layoutManager);
        recyclerView_DaBang.setHasFixedSize(true);

        ((SimpleItemAnimator) recyclerView_DaBang.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The pre-increment requests the page after the last one loaded. onError below
                // restores the old number, so a retry asks for the same page.
                getPageData(false, ++pageIndex, new DataLoaderHandler() {

                    @Override
                    public void onError(ErrMsg e) {
                        pageIndex--;
                        adapter.loadMoreFail();
                        Toast.makeText(AppContext.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, recyclerView_DaBang);

        adapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void doOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks at or past the end of the list are ignored, so only real entries are
                // read.
                if (position >= daBangGamesList.size()) return;

                DaBangGame gameInfo = daBangGamesList.get(position);
                if (gameInfo != null) {
                    GameLauncher.launch(getActivity(), gameInfo);
                }
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sdk_fragment_shangjin_dabang_games, container,
                false);
        recyclerView_DaBang = (RecyclerView) view.findViewById(R.id.act_althletics_rec);
        final FragmentActivity activity = getActivity();
        renderFragment(activity);

        //设置没有网络的样式
        viewDataLoader = new ViewDataLoader(view.findViewById(R.id.fragment_shangjin_dabang_games_no_net_work));

        //设置加载数据的Runnable并开始加载
        viewDataLoader.load(new ViewDataLoader.Runnable() {
            @Override
            public void load(DataLoaderHandler myHandler) {
                // The first load is a refresh, which restarts paging at page 1.
                pageIndex = 1;
                getPageData(true, pageIndex, myHandler);
            }
        });

        ((TextView) view.findViewById(R.id.common_header_tv_title)).setText("竞技游戏");
        ((ImageView) view.findViewById(R.id.common_header_iv_sub_title))
                .setImageResource(R.drawable.title_jingji);

        // disableBtnBack comes from BaseFragmentWithBtnBack. When it is false, the button finishes
        // the host activity captured above, if that activity is not null.
        View btnBack = view.findViewById(R.id.common_header_btn_back);
        if (disableBtnBack) { // 根据配置决定是否「返回按钮」
            btnBack.setVisibility(View.GONE);
        } else {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Stops the adapter's timers. This is skipped when onCreateView never ran and no
            // adapter exists.
            adapter.cancelTimers();
        }
    }
}
