/*
 * Shows one game's page: banner, icon, name, description, like count, total reward, playing count,
 * tags, score-reward rows, up to three player avatars and how many players were rewarded. The game
 * id comes from setGameId or from saved state. Each onResume asks the presenter for game info,
 * avatars and reward count, and the presenter answers through the three ShangJinGameView
 * callbacks, which fill the views and the two lists shared with the adapters. The start button and
 * the reward rows launch the stored GameInfo2, and the like area submits at most one like per
 * game, remembered through SPUtils.
 */
package com.dalnonor.game.mvp.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.dalnonor.base.activity.BaseFragment;
import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.activity.adapter.ShangJinAdapter;
import com.dalnonor.game.mvp.fragment.adapter.DaBangLabelAdapter;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.GameInfo2;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.ScoreReward;
import com.dalnonor.game.sdk.ShangJinGamePresenter;
import com.dalnonor.game.sdk.ShangJinGameView;
import com.dalnonor.game.utils.ActivityChecker;
import com.dalnonor.game.utils.GameLauncher;
import com.dalnonor.game.utils.LoadingUtils;
import com.dalnonor.game.utils.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 赏金模式游戏界面
 */
public class ShangJinGameFragment extends BaseFragment<ShangJinGamePresenter> implements ShangJinGameView{


    /**
     * These view fields are filled by ShangJinGameFragment_ViewBinding and set back to null by its
     * unbind, so they can only be touched between those two calls.
     */
    ImageView img_bigDraw;
    ImageView img_touxiang;
    ImageView img_playingOne;
    ImageView img_playingTwo;
    ImageView img_playingThree;

    TextView tv_gameName;
    TextView tv_zongMoney;
    TextView tv_renShuNum;
    TextView tv_msg;
    TextView tv_renShu;
    TextView tv_dianZan;
    RecyclerView recycler;
    RecyclerView recyclerLabel;
    Button btn_startGame;
    RelativeLayout rela_dianZan;

    /**
     * Used by every presenter load and by the like key, so it must be set through setGameId before
     * the fragment is shown, or restored in onCreate.
     */
    private long gameId;
    private   ShangJinAdapter adapter;
    private   DaBangLabelAdapter labelAdapter;
    /**
     * These are the same list objects passed to the adapters, so they are refilled in place with
     * clear and addAll; assigning new lists would leave the adapters drawing the old ones.
     */
    private   List<ScoreReward> scoreRewards = new ArrayList<>();
    private   List<String>          gameTags     = new ArrayList<>();
    /**
     * Null until the first successful info load; launching the game and the like count shown after
     * a tap both read it.
     */
    private   GameInfo2 gameInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shangjin;
    }

    public long getGameId() {
        return this.gameId;
    }

    /**
     * Receives clicks from the three views wired in the binding and does nothing if the host
     * activity is invalid. For start game, the loading indicator is shown whether or not gameInfo
     * is set, and onStop dismisses it.
     */
    public void onClick(View view) {
        FragmentActivity activity = getHostActivity();
        if(ActivityChecker.isInvalid(activity)) {
            return;
        } else {
            int id = view.getId();
            if(id == R.id.fragment_shangjin_btn_startGame) {
                LoadingUtils.show(this.getContext());
                if(this.gameInfo != null) {
                    GameLauncher.launch(activity, this.gameInfo);
                }
                return;
            } else if(id == R.id.act_shangjin_img_back) {
                activity.finish();
            } else {
                if(id == R.id.fragment_shangjin_rela_dianZan) {
                    likeGame();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the id written by onSaveInstanceState, so a recreated fragment loads the same
        // game; without the key the value from setGameId stays.
        if(savedInstanceState != null && savedInstanceState.containsKey("gameId")) {
            this.gameId = savedInstanceState.getLong("gameId");
        }
        super.onCreate(savedInstanceState);
        // This indicator is dismissed by either branch of onGameInfoLoaded or by onStop.
        LoadingUtils.show(this.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter == null) {
            return;
        } else {
            // Old reward rows are cleared and redrawn before the reload, while tags are not
            // cleared and stay until a response brings non-empty tags.
            this.scoreRewards.clear();
            if(this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            // Three separate requests, each answered through its own callback below.
            presenter.loadGameInfo(gameId);
            presenter.loadPlayerAvatars(gameId);
            presenter.loadRewardCount(gameId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("gameId", this.gameId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        LoadingUtils.dismiss();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Both adapters are created here, and onGameInfoLoaded relies on that when it notifies
        // them.
        initLabelList();
        initRecycler();
    }

    @Override
    protected void release() {
    }

    @Override
    protected ShangJinGamePresenter createPresenter() {
        return new ShangJinGamePresenter(this);
    }

    @Override
    public void onGameInfoLoaded(boolean success, ErrMsg errMsg, GameInfo2 info) {
        // A failed load also dismisses the indicator shown in onCreate, so it does not stay on
        // screen.
        if(!success) {
            LoadingUtils.dismiss();
            Toast.makeText(AppContext.getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            this.bindGameInfo(info);
            this.gameInfo = info;
            LoadingUtils.dismiss();
            List<ScoreReward> rewards = info.getScoreRewards();
            List<String> tags = info.getGameTags();
            // Lists are replaced only when the new ones are non-empty: tags [a, b] followed by a
            // response without tags still show [a, b], while rewards, cleared in onResume, stay
            // empty.
            if(rewards != null && rewards.size() > 0) {
                this.scoreRewards.clear();
                this.scoreRewards.addAll(rewards);
            }

            if(tags != null && tags.size() > 0) {
                this.gameTags.clear();
                this.gameTags.addAll(tags);
            }

            // Only adapter is null-checked, because labelAdapter is built in the same initViews
            // call.
            if(this.adapter != null) {
                this.adapter.notifyDataSetChanged();
                this.labelAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onPlayerAvatarsLoaded(boolean success, ErrMsg errMsg, List<String> avatars) {
        if(!success) {
            Toast.makeText(AppContext.getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // An empty list loads nothing, leaving the three images as they were.
            if(avatars.size() > 0) {
                // a list with fewer than three avatars stops at the first missing one
                try {
                    ImageLoader.loadWithPlaceholder(this.img_playingOne, R.drawable.bg_tou, ImageUrls.toFullUrl(avatars.get(0)));
                    ImageLoader.loadWithPlaceholder(this.img_playingTwo, R.drawable.bg_tou, ImageUrls.toFullUrl(avatars.get(1)));
                    ImageLoader.loadWithPlaceholder(this.img_playingThree, R.drawable.bg_tou, ImageUrls.toFullUrl(avatars.get(2)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onRewardCountLoaded(boolean success, ErrMsg errMsg, long count) {
        if(!success) {
            Toast.makeText(AppContext.getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Either branch yields the count followed by the suffix, e.g. 12 gives "12人获得奖励".
            if(count == 0L) {
                this.tv_renShu.setText("0人获得奖励");
            } else {
                this.tv_renShu.setText(count + "人获得奖励");
            }

        }
    }

    /**
     * Vertical list of reward rows; a click on any child view the adapter registers launches the
     * game, whatever the position.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recycler.setLayoutManager(manager);
        this.adapter = new ShangJinAdapter(R.layout.item_shangjin_fragment_recycler, this.scoreRewards);
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GameLauncher.launch(ShangJinGameFragment.this.getActivity(), ShangJinGameFragment.this.gameInfo);
            }
        });
        this.recycler.setAdapter(this.adapter);
    }

    private void initLabelList() {
        // Tags are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), 4);
        this.recyclerLabel.setLayoutManager(manager);
        this.labelAdapter = new DaBangLabelAdapter(R.layout.item_fragment_dabang_label, this.gameTags);
        this.recyclerLabel.setAdapter(this.labelAdapter);
    }

    /**
     * Fills the header from a successful load; the start button is made visible only here, so it
     * appears after the first good response.
     */
    private void bindGameInfo(GameInfo2 info) {
        ImageLoader.load(this.img_bigDraw, ImageUrls.toFullUrl(info.getGameImgUrl()));
        ImageLoader.loadRounded(this.img_touxiang, ImageUrls.toFullUrl(info.getGameIcon()), 5);
        this.tv_gameName.setText(info.getGameName());
        this.tv_msg.setText(info.getGameDesc());
        this.tv_dianZan.setText(MoneyFormat.formatCount(info.getLikeCount()));
        this.tv_zongMoney.setText(MoneyFormat.formatMoney(info.getGlobalTotalReward()));
        this.tv_renShuNum.setText(MoneyFormat.formatCount(info.getPlayingUserCount()));
        this.btn_startGame.setVisibility(View.VISIBLE);
    }

    private void likeGame() {
        // a liked game's id is stored under its own key, so each game is liked only once
        long likedId = SPUtils.getInstance().getLong("gameId-" + this.getGameId(), 0L);
        if(likedId != this.getGameId()) {
            if(this.presenter == null) {
                return;
            }

            // Submits the like and reloads the info, while the label at once shows the cached
            // count plus one, e.g. 99 becomes formatCount(100); the third put argument true asks
            // SPUtils to commit synchronously.
            this.presenter.submitLike(this.gameId);
            this.presenter.loadGameInfo(this.gameId);
            if(this.gameInfo != null) {
                this.tv_dianZan.setText(MoneyFormat.formatCount(this.gameInfo.getLikeCount() + 1L));
            }
            SPUtils.getInstance().put("gameId-" + this.getGameId(), this.getGameId(), true);
        } else {
            // Already liked: the like area is disabled so later taps are ignored, and a long toast
            // is shown.
            this.rela_dianZan.setEnabled(false);
            Toast.makeText(this.getContext(), "\u60a8\u5df2\u8d5e\u8fc7\u6b64\u6e38\u620f\u4e86\uff01", Toast.LENGTH_LONG).show();
        }
    }

    public ShangJinGameFragment setGameId(long gameId) {
        this.gameId = gameId;
        return this;
    }
}
