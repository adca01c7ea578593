/*
 * Shows a ranking list with a close button, through one shared dialog instance. setRankings copies
 * entries into the same list object the adapter was given. Data set before the view exists waits
 * in that list, and data set afterwards appears through notifyDataSetChanged.
 */
package com.dalnonor.game.mvp.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnonor.base.dialog.BaseDialog;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.dialog.adapter.DialogGameWebViewRankingAdapter;
import com.dalnonor.game.sdk.RankingItem;

import java.util.ArrayList;
import java.util.List;

public class GameWebViewInGameRankingDialog extends BaseDialog {

    private static GameWebViewInGameRankingDialog instance = new GameWebViewInGameRankingDialog();
    public static GameWebViewInGameRankingDialog getInstance() {
        return instance;
    }

    RecyclerView recyclerView;
    private DialogGameWebViewRankingAdapter adapter;
    private List<RankingItem> rankings = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_web_view_ranking;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public void clickView(View view) {
        if (view.getId() == R.id.dialog_game_web_view_ranking_close_iv) {
            dismiss();
        }
    }

    @Override
    protected void initView(View view) {
        setCanceledOnTouchOutside(false);
        // Without a recycler no adapter is made, so later setRankings calls only update the list.
        if (recyclerView == null) return;
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new DialogGameWebViewRankingAdapter(R.layout.item_dialog_game_web_view_ranking, rankings);
        recyclerView.setAdapter(adapter);
    }

    public void setRankings(List<RankingItem> rankingItems) {
        // Null is ignored and keeps the old entries, while an empty list clears them.
        if (rankingItems == null) return;
        this.rankings.clear();
        this.rankings.addAll(rankingItems);
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
}
