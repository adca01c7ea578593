/*
 * Shows up to eight featured games in a four-column grid, with icon, name and formatted total
 * reward, plus a view-all button that opens the full list screen. The constructor builds a ResIds
 * that also names the styleable attributes and the id of the view-all button, and passes it to
 * BaseWithMoreListView. getLoadDataTask returns a task that fetches only the first page and
 * replaces the list with setData instead of appending. renderItem binds each game to its cell and
 * launches the game on tap.
 */
package com.dalnonor.game.opensdk.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.activity.simple.SimpleShangJinGameListActivity;
import com.dalnonor.game.sdk.ApiResponse;
import com.dalnonor.game.sdk.GameInfo2;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.PageData;
import com.dalnonor.game.sdk.RealNameApi;
import com.dalnonor.game.sdk.ResultCallback;
import com.dalnonor.game.sdk.components.base.BaseListView;
import com.dalnonor.game.sdk.components.base.BaseViewHelper;
import com.dalnonor.game.sdk.components.base.BaseWithMoreListView;
import com.dalnonor.game.sdk.components.base.ResIds;
import com.dalnonor.game.uitoolkit.MyDividerItem;
import com.dalnonor.game.utils.DensityUtils;
import com.dalnonor.game.utils.GameLauncher;
import com.dalnonor.game.utils.MoneyFormat;

import java.util.List;

/**
 * 游戏中心 精品游戏
 */

public class GoodGamesView extends BaseWithMoreListView<GameInfo2> {

    public GoodGamesView(Context context, AttributeSet attrs) {
        // The cast is needed because the chain before it returns a type that lacks the view-all
        // setters called after it.
        super(context, attrs, ((ResIds) new ResIds()
                .layout(R.layout.gamecenter_view_good_games)
                .recyclerView(R.id.gamecenter_good_games_recycler_view)
                .itemLayout(R.layout.common_view_item_good_games_week_hot_games)
                .loadFailView(R.id.gamecenter_good_games_load_fail)
                .styleable(R.styleable.GoodGamesView))
                .setBtnViewAllAttr(R.styleable.GoodGamesView_btnViewAll)
                .setBtnViewAllListenerAttr(R.styleable.GoodGamesView_btnViewAllListener)
                .setBtnViewAllId(R.id.gamecenter_good_games_btn_view_all)
        );
    }

    @Override
    protected BaseListView<GameInfo2>.LoadDataTask getLoadDataTask() {
        return new LoadDataTask() {
            @Override
            protected void load(final BaseListView<GameInfo2>.DataHandler handler) {
                // The request is always for page 1 with 8 items and refresh set to false, so this
                // view only ever shows that first preview page.
                RealNameApi.loadGoodGames(false, 1, 8, new ResultCallback<ApiResponse<PageData<GameInfo2>>>() {
                    @Override
                    public void onResult(boolean isSuccess, ErrMsg err, ApiResponse<PageData<GameInfo2>> response) {
                        // Every check must pass to reach setData, and any failure goes to onError
                        // with err. err is updated from the response only when one arrived.
                        if (isSuccess && response != null) {
                            err.updateByResponse(response);
                            if (response.isSuccess()) {
                                PageData<GameInfo2> pageData = response.getData();
                                if (pageData != null) {
                                    List<GameInfo2> data = pageData.getData();
                                    if (data != null) {
                                        // setData replaces the items shown. The return keeps the
                                        // onError call below from also running.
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

        // With four columns, the 8 requested games fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new MyDividerItem(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F)));

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onBtnViewAllClick() {
        // Opens the full list screen when the view-all button is pressed.
        startActivity(SimpleShangJinGameListActivity.class);
    }

    @Override
    protected void renderItem(BaseViewHelper helper, final GameInfo2 item) {
        ImageView img = helper.findView(R.id.itemGoodGamesImg);
        ImageLoader.load(img, ImageUrls.resolve(item.getGameIcon()), 5);
        helper.setText(R.id.itemGoodGamesGameName, item.getGameName());
        //取总奖励
        String rewardStr = MoneyFormat.format(item.getGlobalTotalReward());
        // The text is the fixed prefix 总奖励 followed by whatever MoneyFormat returns for the game's
        // global total reward.
        helper.setText(R.id.itemGoodGamesGameMsg, "总奖励" + rewardStr);
        helper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener launches the final item captured for this cell.
                GameLauncher.launch(getActivity(), item);
            }
        });
    }
}
