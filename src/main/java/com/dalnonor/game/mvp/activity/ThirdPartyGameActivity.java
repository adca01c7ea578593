/*
 * Shows online third-party games in a four-column paged grid. initView wires the adapter,
 * load-more, item-click and back handlers and then requests page 1. loadPage appends each
 * successful page to the list the adapter displays and tells the adapter whether more pages
 * remain; on any failure it reports a load-more failure and shows a toast.
 */
package com.dalnonor.game.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dalnonor.base.activity.SimpleBaseActivity;
import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.activity.adapter.ThirdPartyGameAdapter;
import com.dalnonor.game.sdk.AdapterItemClickListener;
import com.dalnonor.game.sdk.ApiResponse;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.PageData;
import com.dalnonor.game.sdk.RealNameApi;
import com.dalnonor.game.sdk.ResultCallback;
import com.dalnonor.game.sdk.StatusBarStyle;
import com.dalnonor.game.sdk.ThirdPartyGame;
import com.dalnonor.game.utils.GameLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部在线（第三方）游戏，4 列分页。
 */
public class ThirdPartyGameActivity extends SimpleBaseActivity {
    /**
     * Same list instance the adapter renders; this class only appends to it.
     */
    private final List<ThirdPartyGame> games = new ArrayList<>();
    private ThirdPartyGameAdapter adapter;
    private static final int PAGE_SIZE = 20;
    /**
     * Last page loaded successfully; load-more asks for page + 1.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_party_game;
    }

    @Override
    protected StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.LIGHT_BLOCK;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.third_party_game_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ThirdPartyGameAdapter(R.layout.item_third_party_game, games);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage(page + 1);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new AdapterItemClickListener() {
            @Override
            public void doOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions at or past games.size() are ignored.
                if (position < games.size()) {
                    GameLauncher.launchThirdParty(ThirdPartyGameActivity.this, games.get(position));
                }
            }
        });
        findViewById(R.id.common_header_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadPage(1);
    }

    private void loadPage(final int next) {
        // The first argument is true only for page 1.
        RealNameApi.loadOnlineGames(next == 1, next, PAGE_SIZE, new ResultCallback<ApiResponse<PageData<ThirdPartyGame>>>() {
            @Override
            public void onResult(boolean success, ErrMsg errMsg, ApiResponse<PageData<ThirdPartyGame>> response) {
                if (success) {
                    // On transport success, the error text is replaced by the server's msg when
                    // the response itself reports failure, so the toast shows the server's reason.
                    errMsg.updateByResponse(response);
                }
                // Any of these cases leaves page unchanged, so the next load-more asks for the
                // same page again.
                if (!success || !response.isSuccess() || response.getData() == null || response.getData().getData() == null) {
                    adapter.loadMoreFail();
                    Toast.makeText(AppContext.getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<ThirdPartyGame> data = response.getData().getData();
                page = next;
                games.addAll(data);
                // Full refresh after the append; the adapter already holds this list, so nothing
                // is copied.
                adapter.notifyDataSetChanged();
                // 不满一页即已到末页
                if (data.size() < PAGE_SIZE) {
                    // With PAGE_SIZE 20, a page of 7 items ends loading, while a page of exactly
                    // 20 keeps load-more on and one more request is made.
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
