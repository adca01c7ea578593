/*
 * Shows this week's high-reward games as a three-column grid of tall cards, with a section title
 * supplied by the server and a view-all button that opens the full list screen. initUI works out a
 * card size from the screen width and finds the title view. The load task then fetches up to nine
 * games, writes the server's title into that view and passes the games to setData. Each renderItem
 * call first resizes the card to the computed size, then binds its images, name, reward and up to
 * two tag labels. Because the title view and card size are fields set in initUI, loading and
 * rendering depend on initUI having run first.
 */
package com.dalnonor.game.opensdk.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.activity.simple.SimpleDaBangGameListActivity;
import com.dalnonor.game.sdk.ApiResponse;
import com.dalnonor.game.sdk.HotGame;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.RealNameApi;
import com.dalnonor.game.sdk.ResultCallback;
import com.dalnonor.game.sdk.RewardInfo;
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
 * 游戏中心 本周重奖
 */

public class ThisWeekHighRewardView extends BaseWithMoreListView<HotGame> {
    public ThisWeekHighRewardView(Context context, AttributeSet attrs) {
        // The cast back to ResIds allows the view-all setters that follow.
        super(context, attrs, ((ResIds) new ResIds()
                .layout(R.layout.gamecenter_view_jinji_games)
                .recyclerView(R.id.gamecenter_this_week_high_reward_recycler_view)
                .itemLayout(R.layout.common_view_item_home_recommend_game)
                .loadFailView(R.id.gamecenter_this_week_high_reward_load_fail)
                .styleable(R.styleable.ThisWeekHighRewardView))
                .setBtnViewAllAttr(R.styleable.ThisWeekHighRewardView_btnViewAll)
                .setBtnViewAllListenerAttr(R.styleable.ThisWeekHighRewardView_btnViewAllListener)
                .setBtnViewAllId(R.id.gamecenter_this_week_reward_btn_view_all)
        );
    }

    /**
     * Forces the card root to the size computed in initUI so every card has the same size. If the
     * item layout has no rela_base view, nothing changes. If the view has no layout params yet,
     * new RelativeLayout params are created; otherwise the existing params are edited.
     */
    private void resize(BaseViewHelper helper) {
        RelativeLayout rela_base = helper.findView(R.id.rela_base);
        if (rela_base != null) {
            ViewGroup.LayoutParams params = rela_base.getLayoutParams();
            if (params == null) {
                rela_base.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconHeight));
            } else {
                params.width = iconWidth;
                params.height = iconHeight;
                // The params were edited in place, and passing them back through setLayoutParams
                // requests a new layout at the new size.
                rela_base.setLayoutParams(params);
            }
        }
    }

    @Override
    protected BaseListView<HotGame>.LoadDataTask getLoadDataTask(){
        return new LoadDataTask() {
            @Override
            protected void load(final BaseListView<HotGame>.DataHandler handler) {
                // Nine games fill three full rows of the three-column grid.
                RealNameApi.loadThisWeekHighReward(9, new ResultCallback<ApiResponse<RewardInfo>>(){
                    @Override
                    public void onResult(boolean isSuccess, ErrMsg err, ApiResponse<RewardInfo> response) {
                        // The data path is taken only if the call succeeded, the response is
                        // non-null, the server reports success and rewardInfo is non-null.
                        // Anything else goes to onError.
                        if (isSuccess && response != null) {
                            err.updateByResponse(response);
                            if (response.isSuccess()) {
                                RewardInfo rewardInfo = response.getData();
                                if (rewardInfo != null) {
                                    // rewardTitle is assigned in initUI, and the title and the
                                    // games are both updated from the same response.
                                    rewardTitle.setText(rewardInfo.getRewardTitle());
                                    handler.setData(rewardInfo.getGames());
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
        super.initUI();

        // Three columns, matching the one-third split used for the item width below.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // 分割线
        recyclerView.addItemDecoration(new MyDividerItem(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F)));

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // 40 is taken off the screen width before it is split into three columns. For example, a
        // screenWidth of 400 gives an itemWidth of 120, and the height is 1.36 times that, 163.2.
        // dp2px then converts both into the ints that resize applies.
        float itemWidth = (DensityUtils.screenWidth() - 40) / 3f;
        float itemHeight = 1.36F * itemWidth;
        iconWidth = DensityUtils.dp2px(itemWidth);
        iconHeight = DensityUtils.dp2px(itemHeight);

        // The title view is looked up once here, and the load callback writes into it.
        rewardTitle = rootView.findViewById(R.id.gamecenter_this_week_high_reward_title);
    }

    @Override
    protected void onBtnViewAllClick() {
        startActivity(SimpleDaBangGameListActivity.class);
    }

    /**
     * Holds the section title view. It stays null until initUI assigns it.
     */
    private TextView rewardTitle;
    //图片的大小
    private int iconWidth;
    /**
     * The card height in the same units as iconWidth, set in initUI.
     */
    private int iconHeight;
    private boolean btnViewAllVisible;


    @Override
    protected void renderItem(BaseViewHelper helper, final HotGame item) {
        // The card is resized first so it already has its final size when the images are loaded
        // into it.
        resize(helper);
        ImageView imgLabel = helper.findView(R.id.homeImgBottom);
        ImageView imgBanner = helper.findView(R.id.homeImgBackground);
        TextView tvLabel = helper.findView(R.id.homeTvLabelOne);
        TextView tvLabelTwo = helper.findView(R.id.homeTvLabelTwo);
        ImageLoader.load(imgBanner, ImageUrls.resolve(item.getGameHomeIcon()));
        ImageLoader.load(imgLabel, ImageUrls.resolve(item.getGameHomeIconBg()));
        helper.setText(R.id.homeGameTitle, item.getGameName());
        // The reward label text comes from a string resource and is the same for every card.
        helper.setText(R.id.home_recommend_reward_label, getContext().getString(R.string.HomePlaySimple));
        //取总奖励
        String rewardStr = MoneyFormat.format(item.getGlobalTotalReward());
        // Shows the formatted global total reward with no prefix, since the label above carries
        // the wording.
        helper.setText(R.id.home_recommend_reward_content_reward, rewardStr);

        // Both tag labels are hidden first because RecyclerView reuses cells, and without this a
        // reused cell would keep the previous game's tags.
        tvLabel.setVisibility(View.GONE);
        tvLabelTwo.setVisibility(View.GONE);

        List<String> list = item.getGameTags();
        // Two or more tags show the first two, one tag shows only the first label, and no tags
        // leaves both hidden. Any tags after the second are not shown.
        if (list.size() >= 2) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabelTwo.setVisibility(View.VISIBLE);
            tvLabel.setText(list.get(0));
            tvLabelTwo.setText(list.get(1));
        } else if (list.size() == 1) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(list.get(0));
        }

        helper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener launches the final item captured for this card.
                GameLauncher.launch(getActivity(), item);
            }
        });
    }
}
