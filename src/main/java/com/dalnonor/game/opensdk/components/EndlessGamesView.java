/*
 * Shows a paged two-column grid of endless-challenge games in the game center, with a banner, name
 * and player count in each cell, and tapping a cell launches that game. The constructor passes the
 * layout, list and failure-view ids to BasePageListView with paging turned on. getPageDataList
 * fetches 16 games for the requested page and either hands them to the handler as a new page or
 * reports the error. renderItem binds one game to one cell.
 */
package com.dalnonor.game.opensdk.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.ApiResponse;
import com.dalnonor.game.sdk.GameItem;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.PageData;
import com.dalnonor.game.sdk.RealNameApi;
import com.dalnonor.game.sdk.ResultCallback;
import com.dalnonor.game.sdk.components.base.BaseListView;
import com.dalnonor.game.sdk.components.base.BasePageListView;
import com.dalnonor.game.sdk.components.base.BaseViewHelper;
import com.dalnonor.game.sdk.components.base.ViewConfigBuilder;
import com.dalnonor.game.uitoolkit.MyDividerItem;
import com.dalnonor.game.utils.DensityUtils;
import com.dalnonor.game.utils.GameLauncher;

import java.util.List;

/**
 * 游戏中心 无尽挑战
 */

public class EndlessGamesView extends BasePageListView<GameItem> {
    public EndlessGamesView(Context context, AttributeSet attrs) {
        super(context, attrs, new ViewConfigBuilder()
                .layout(R.layout.gamecenter_view_endless_games)
                .recyclerView(R.id.gamecenter_endless_game_recycler_view)
                .itemLayout(R.layout.item_new_hand_must_play_endless_games)
                .loadFailView(R.id.gamecenter_endless_game_load_fail)
                .pageEnabled(true));
    }

    @Override
    protected void getPageDataList(boolean refresh, int page, final BaseListView<GameItem>.DataHandler handler) {
        // Asks for 16 games for the given page. refresh and page are passed straight through, so
        // the API decides which games come back.
        RealNameApi.loadEndlessGames(refresh, page, 16, new ResultCallback<ApiResponse<PageData<GameItem>>>() {
            @Override
            public void onResult(boolean isSuccess, ErrMsg err, ApiResponse<PageData<GameItem>> response) {
                // addPage is reached only if every check in this chain passes. A failed call, a
                // null response, a server-side error flag, a null page or a null list all fall
                // through to onError. err is updated from the response only when a response
                // arrived.
                if (isSuccess && response != null) {
                    err.updateByResponse(response);
                    if (response.isSuccess()) {
                        PageData<GameItem> pageData = response.getData();
                        if (pageData != null) {
                            List<GameItem> data = pageData.getData();
                            if (data != null) {
                                // The return skips the error report below, so each response leads
                                // to exactly one of addPage or onError.
                                handler.addPage(data);
                                return;
                            }
                        }
                    }
                }
                handler.onError(err);
            }
        });
    }

    @Override
    protected void initUI() {
        super.initUI();

        // With two columns, a full page of 16 games fills eight rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new MyDividerItem(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F)));

        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, an enclosing scroll container drives the scrolling instead of
        // this grid.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void renderItem(BaseViewHelper helper, final GameItem item) {
        ImageView img = helper.findView(R.id.imgNewhand);
        ImageLoader.load(img, ImageUrls.resolve(item.getBannerImageUrl()), 5);
        helper.setText(R.id.tvNewHandGameName, item.getGameName());
        // Shows the count followed by a fixed suffix, so 1200 becomes "1200人在玩".
        helper.setText(R.id.tvNewHandGameMsg, item.getPlayingUserCount() + "人在玩");
        helper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click target is the final item captured when this cell was bound.
                GameLauncher.launch(getActivity(), item);
            }
        });
    }
}
