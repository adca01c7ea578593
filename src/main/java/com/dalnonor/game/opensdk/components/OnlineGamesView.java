/*
 * Shows up to eight third-party games in a four-column grid of icon and name, plus a view-all
 * button that opens the third-party game screen. It has the same shape as the other view-all
 * lists: a ResIds in the constructor, a one-shot LoadDataTask that fetches page 1 and calls
 * setData, and a renderItem call per game. It differs in its item type, ThirdPartyGame, and in its
 * launch path, which uses GameLauncher.launchThirdParty instead of launch.
 */
package com.dalnonor.game.opensdk.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.activity.ThirdPartyGameActivity;
import com.dalnonor.game.sdk.ApiResponse;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.PageData;
import com.dalnonor.game.sdk.RealNameApi;
import com.dalnonor.game.sdk.ResultCallback;
import com.dalnonor.game.sdk.ThirdPartyGame;
import com.dalnonor.game.sdk.components.base.BaseListView;
import com.dalnonor.game.sdk.components.base.BaseViewHelper;
import com.dalnonor.game.sdk.components.base.BaseWithMoreListView;
import com.dalnonor.game.sdk.components.base.ResIds;
import com.dalnonor.game.uitoolkit.MyDividerItem;
import com.dalnonor.game.utils.DensityUtils;
import com.dalnonor.game.utils.GameLauncher;

import java.util.List;

/**
 * 游戏中心 在线游戏
 */

public class OnlineGamesView extends BaseWithMoreListView<ThirdPartyGame> {

    public OnlineGamesView(Context context, AttributeSet attrs) {
        // The cast back to ResIds makes the view-all setters that follow callable on the builder
        // chain.
        super(context, attrs, ((ResIds) new ResIds()
                .layout(R.layout.gamecenter_view_online_games)
                .recyclerView(R.id.gamecenter_online_games_recycler_view)
                .itemLayout(R.layout.common_view_item_square_icon_game)
                .loadFailView(R.id.gamecenter_online_games_load_fail)
                .styleable(R.styleable.OnlineGamesView))
                .setBtnViewAllAttr(R.styleable.OnlineGamesView_btnViewAll)
                .setBtnViewAllListenerAttr(R.styleable.OnlineGamesView_btnViewAllListener)
                .setBtnViewAllId(R.id.gamecenter_online_games_btn_view_all)
        );
    }

    @Override
    protected BaseListView<ThirdPartyGame>.LoadDataTask getLoadDataTask() {
        return new LoadDataTask() {
            @Override
            protected void load(final BaseListView<ThirdPartyGame>.DataHandler handler) {
                // The request is always for page 1 with 8 items and refresh set to false, so only
                // this fixed preview is ever loaded here.
                RealNameApi.loadOnlineGames(false, 1, 8,
                        new ResultCallback<ApiResponse<PageData<ThirdPartyGame>>>() {
                            @Override
                            public void onResult(boolean isSuccess, ErrMsg err,
                                                 ApiResponse<PageData<ThirdPartyGame>> response) {
                                // Each nested check guards the next, and any failing one falls
                                // through to onError. err is updated from the response only when a
                                // response arrived.
                                if (isSuccess && response != null) {
                                    err.updateByResponse(response);
                                    if (response.isSuccess()) {
                                        PageData<ThirdPartyGame> pageData = response.getData();
                                        if (pageData != null) {
                                            List<ThirdPartyGame> data = pageData.getData();
                                            if (data != null) {
                                                // setData replaces the shown list. The return
                                                // prevents the error path below from also running.
                                                handler.setData(data);
                                                return;
                                            }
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
        super.initUI();

        // With four columns, 8 games make two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new MyDividerItem(DensityUtils.dp2px(10.0F),
                DensityUtils.dp2px(10.0F)));

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onBtnViewAllClick() {
        // Opens the third-party game screen when the view-all button is pressed.
        startActivity(ThirdPartyGameActivity.class);
    }

    @Override
    protected void renderItem(BaseViewHelper helper, final ThirdPartyGame item) {
        // These ids belong to the square-icon item layout set in the constructor.
        ImageView img = helper.findView(R.id.recommendHomeImg);
        ImageLoader.load(img, ImageUrls.resolve(item.getGameIcon()), 5);
        helper.setText(R.id.recommendHomeTvGameName, item.getGameName());
        helper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Third-party games go through launchThirdParty, which takes a ThirdPartyGame
                // rather than the item type the other views pass to launch.
                GameLauncher.launchThirdParty(getActivity(), item);
            }
        });
    }
}
