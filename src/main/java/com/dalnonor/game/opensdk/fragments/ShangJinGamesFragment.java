/*
 * Shows a vertical, paged list of GameInfo2 entries and launches the game the user taps.
 * onCreateView finds the RecyclerView and calls renderFragment, which resets paging and builds the
 * adapter over shangJinGamesList. It then gives ViewDataLoader a runnable that fetches the first
 * page as a refresh. Further pages come from the adapter's load-more callback, which raises
 * pageIndex before fetching and lowers it on failure. The list is static, so every instance of
 * this fragment shares it, and each renderFragment call clears it.
 */
package com.dalnonor.game.opensdk.fragments;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.dalnonor.game.mvp.activity.adapter.ShangJinBaoXiangAdapter;
import com.dalnonor.game.sdk.AdapterItemClickListener;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.GameInfo2;
import com.dalnonor.game.sdk.GameListLoader;
import com.dalnonor.game.sdk.components.base.BaseFragmentWithBtnBack;
import com.dalnonor.game.utils.GameLauncher;
import com.dalnonor.game.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des :悬赏的fragment
 * 模块：fragments
 */

public class ShangJinGamesFragment extends BaseFragmentWithBtnBack<ShangJinGamesFragment> {
    private ShangJinBaoXiangAdapter adapter;
    private int pageIndex = 1;
    /**
     * Also sets the cut-off in getPageData: a page must hold more than pageSize - 3 items for
     * loading to continue.
     */
    private int pageSize = 10;
    private RecyclerView recyclerView_ShangJin;
    private ViewDataLoader viewDataLoader;


    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        LoadingUtils.init(context);


        // Reads the disableBtnBack attribute from the fragment's XML tag, defaulting to false, so
        // a layout can hide the back button. The TypedArray must be recycled once it has been
        // read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ShangJinGamesFragment);
        disableBtnBack = typedArray.getBoolean(R.styleable.ShangJinGamesFragment_disableBtnBack,false);
        typedArray.recycle();

    }

    /**
     * Fetches one page of pageSize items. The handler is told of success before the results are
     * inspected, so it is notified even when results is null or empty.
     */
    private void getPageData(final boolean isRefresh, int resultsIndex,final DataLoaderHandler dataLoaderHandler) {
        GameListLoader.load(isRefresh, resultsIndex, pageSize, new GameListLoader.ShangJinCallback() {
            @Override
            public void onFail(ErrMsg errMsg) {
                LoadingUtils.hide();
                dataLoaderHandler.onError(errMsg);

            }

            @Override
            public void onSuccess(List<GameInfo2> results) {
                LoadingUtils.hide();
                dataLoaderHandler.onSuccess();
                // A null result leaves the list, the adapter and pageIndex unchanged.
                if (results == null) return;
                if (results.size() > 0) {
                    if (isRefresh) {
                        shangJinGamesList.clear();
                    }
                    shangJinGamesList.addAll(results);
                    if (adapter != null) {
                        // The whole list is redrawn, even when a page is appended.
                        adapter.notifyDataSetChanged();
                        // With pageSize 10, a page of 8 or more items takes loadMoreComplete(), and 7 or fewer
                        // takes loadMoreEnd().
                        if (results.size() > pageSize - 3) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                } else if (!isRefresh) {
                    // An empty later page marks the end: the load-more increment is undone and the
                    // adapter shows that nothing more can load. An empty refresh changes nothing.
                    pageIndex--;
                    if (adapter != null) {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }
    /**
     * des:赏金游戏的条目
     */
    private final static List<GameInfo2> shangJinGamesList = new ArrayList<>();

    /**
     * Empties the shared list and restarts paging at page 1 before the adapter is built. It must
     * run after recyclerView_ShangJin is set and before the first load.
     */
    private void renderFragment(FragmentActivity activity) {
        shangJinGamesList.clear();
        pageIndex = 1;

        //设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        //设置竖直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //适配器
        adapter = new ShangJinBaoXiangAdapter(R.layout.item_shangjin_game,shangJinGamesList);
        recyclerView_ShangJin.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView_ShangJin);

        recyclerView_ShangJin.setLayoutManager(layoutManager);
        recyclerView_ShangJin.setHasFixedSize(true);

        ((SimpleItemAnimator) recyclerView_ShangJin.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one loaded. onError restores pageIndex, so the
                // next attempt repeats that page.
                getPageData(false, ++pageIndex, new DataLoaderHandler() {

                    @Override
                    public void onError(ErrMsg errMsg) {
                        pageIndex--;
                        adapter.loadMoreFail();
                        Toast.makeText(AppContext.getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, recyclerView_ShangJin);

        adapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void doOnItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Positions at or past the list size are ignored, so only real entries are read.
                if (position >= shangJinGamesList.size()) {
                    return;
                }

                GameInfo2 gameInfo = shangJinGamesList.get(position);
                if (gameInfo != null){
                    GameLauncher.launch(getActivity(),gameInfo);
                }
            }
        });

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sdk_fragment_shangjin_dabang_games, container,
                false);

        recyclerView_ShangJin = (RecyclerView) view.findViewById(R.id.act_althletics_rec);
        final FragmentActivity activity = getActivity();
        renderFragment(activity);

        //设置没有网络的样式
        viewDataLoader = new ViewDataLoader(view.findViewById(R.id.fragment_shangjin_dabang_games_no_net_work));

        //设置加载数据的Runnable并开始加载
        viewDataLoader.load(new ViewDataLoader.Runnable() {
            @Override
            public void load(DataLoaderHandler dataLoaderHandler) {
                // The first load is a refresh of page 1, as renderFragment reset pageIndex.
                getPageData(true, pageIndex, dataLoaderHandler);

            }
        });

        ((TextView) view.findViewById(R.id.common_header_tv_title)).setText("赏金游戏");
        ((ImageView) view.findViewById(R.id.common_header_iv_sub_title))
                .setImageResource(R.drawable.title_shangjin);

        // If disableBtnBack was set from the XML attribute read in onInflate, the button is
        // hidden. Otherwise it finishes the host activity captured above, if that activity is not
        // null.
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

}
