/*
 * Shows this week's hottest games as a four-column grid of icon, name and player count, and
 * tapping a cell launches that game. It extends BaseListView and supplies a LoadDataTask that
 * requests eight games from loadWeekHot and passes the whole list to setData. The item layout is
 * the one GoodGamesView uses, so the view ids match those in that view. The config builder and the
 * divider both carry the tag WeekHotView.
 */
package com.dalnonor.game.opensdk.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.HotGame;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.ListResponse;
import com.dalnonor.game.sdk.RealNameApi;
import com.dalnonor.game.sdk.ResultCallback;
import com.dalnonor.game.sdk.components.base.BaseListView;
import com.dalnonor.game.sdk.components.base.BaseViewHelper;
import com.dalnonor.game.sdk.components.base.ViewConfigBuilder;
import com.dalnonor.game.uitoolkit.MyDividerItem;
import com.dalnonor.game.utils.DensityUtils;
import com.dalnonor.game.utils.GameLauncher;

import java.util.List;

/**
 * 游戏中心 本周最热
 */

public class WeekHotView extends BaseListView<HotGame> {
    public WeekHotView(Context context, AttributeSet attrs) {
        super(context, attrs, new ViewConfigBuilder()
                .layout(R.layout.gamecenter_view_week_hot_games)
                .recyclerView(R.id.gamecenter_week_hot_recycler_view)
                .itemLayout(R.layout.common_view_item_good_games_week_hot_games)
                .loadFailView(R.id.gamecenter_week_hot_load_fail)
                .pageEnabled(true)
                .tag("WeekHotView")
        );
    }

    @Override
    protected BaseListView<HotGame>.LoadDataTask getLoadDataTask() {
        return new LoadDataTask() {
            @Override
            protected void load(final BaseListView<HotGame>.DataHandler handler) {
                // 8 games fill two rows of the four-column grid. Only a count is passed, with no
                // page index.
                RealNameApi.loadWeekHot(8, new ResultCallback<ListResponse<HotGame>>() {
                    @Override
                    public void onResult(boolean isSuccess, ErrMsg err, ListResponse<HotGame> response) {
                        // Every guard must pass before setData runs, and any failure sends err to
                        // onError. err is updated from the response only when a response arrived.
                        if (isSuccess && response != null) {
                            err.updateByResponse(response);
                            if (response.isSuccess()) {
                                List<HotGame> data = response.getData();
                                if (data != null) {
                                    // setData replaces the list. The return keeps onError from
                                    // also running.
                                    handler.setData(data);
                                    return;
                                }
                            }
                        }

                        handler.onError(err);
                    }
                });
            }
        };
    }

    @Override
    protected void initUI() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

        // The divider gets the same tag string that the constructor passed to the config builder.
        recyclerView.addItemDecoration(
                new MyDividerItem(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F))
                        .setTag("WeekHotView")
        );

        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, an enclosing scroll container drives the scrolling instead of
        // this grid.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void renderItem(BaseViewHelper helper, final HotGame item) {
        ImageView img = helper.findView(R.id.itemGoodGamesImg);
        ImageLoader.load(img, ImageUrls.resolve(item.getGameIcon()), 5);
        helper.setText(R.id.itemGoodGamesGameName, item.getGameName());
        // Shows the count followed by a fixed suffix, so 500 becomes "500人在玩".
        helper.setText(R.id.itemGoodGamesGameMsg, item.getPlayingUserCount() + "人在玩");
        helper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener launches the final item captured when this cell was bound.
                GameLauncher.launch(getActivity(), item);
            }
        });
    }
}
