/*
 * Shows the must-play games for new players as a two-column grid of banner, player count and name,
 * and tapping a cell launches that game. It extends BaseListView directly and loads a single
 * unpaged list. getLoadDataTask returns a task that calls loadNewHandGames and passes the whole
 * list to setData. The response is a ListResponse, so the list is read straight from getData with
 * no page wrapper.
 */
package com.dalnonor.game.opensdk.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.GameItem;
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
 * 游戏中心 新手必玩
 */

public class NewHandMustPlayView extends BaseListView<GameItem> {
    public NewHandMustPlayView(Context context, AttributeSet attrs) {
        super(context, attrs, new ViewConfigBuilder()
                .layout(R.layout.gamecenter_view_new_hand_must_play)
                .recyclerView(R.id.gamecenter_new_hand_must_play_recycler_view)
                .itemLayout(R.layout.item_new_hand_must_play_endless_games)
                .loadFailView(R.id.gamecenter_new_hand_must_play_load_fail)
        );
    }

    @Override
    protected BaseListView<GameItem>.LoadDataTask getLoadDataTask() {
        return new LoadDataTask() {
            @Override
            protected void load(final BaseListView<GameItem>.DataHandler handler) {
                // No size or page arguments are passed, so the API alone decides how many games
                // come back.
                RealNameApi.loadNewHandGames(new ResultCallback<ListResponse<GameItem>>() {
                    @Override
                    public void onResult(boolean isSuccess, ErrMsg err,
                                         ListResponse<GameItem> response) {
                        // setData is reached only if the call succeeded, the response is non-null,
                        // the server reports success and the list is non-null. Anything else
                        // reports err through onError.
                        if (isSuccess && response != null) {
                            err.updateByResponse(response);
                            if (response.isSuccess()) {
                                List<GameItem> data = response.getData();
                                if (data != null) {
                                    // The return keeps onError below from also running for a
                                    // successful response.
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
        // Two columns of banner cards.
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
        // The item layout is the one EndlessGamesView uses, so the same view ids are bound here.
        ImageView img = helper.findView(R.id.imgNewhand);
        ImageLoader.load(img, ImageUrls.resolve(item.getBannerImageUrl()), 5);
        // Shows the count followed by a fixed suffix, so 35 becomes "35人在玩".
        helper.setText(R.id.tvNewHandGameMsg, item.getPlayingUserCount()+"人在玩");
        helper.setText(R.id.tvNewHandGameName, item.getGameName());
        helper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener launches the final item captured for this cell.
                GameLauncher.launch(getActivity(), item);
            }
        });
    }
}
