/*
 * Fragment for one game's leaderboard screen. Its gameId is set through setGameId2 and restored
 * from saved state. On each resume it asks DaBangPresenter for the game detail, the players, the
 * reward count and, at most once a day, the player's attend result. The presenter answers through
 * the DaBangView callbacks, which bind views and refill lists shared with the adapters. SPUtils
 * preferences, keyed per game, record the day the result was handled, whether the rules were
 * auto-shown, and whether the game was liked. A loading indicator appears in onCreate and is
 * dismissed after the detail loads or fails, and on onStop.
 */
package com.dalnonor.game.mvp.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.dialog.DaBangResultDialog;
import com.dalnonor.game.mvp.dialog.DaBangRulesDialog;
import com.dalnonor.game.mvp.fragment.adapter.DaBangLabelAdapter;
import com.dalnonor.game.mvp.fragment.adapter.DaBangListItemAdapter;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.AttendResult;
import com.dalnonor.game.sdk.DaBangInfo;
import com.dalnonor.game.sdk.DaBangPresenter;
import com.dalnonor.game.sdk.DaBangView;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.RankItem;
import com.dalnonor.game.utils.ActivityChecker;
import com.dalnonor.game.utils.AvatarHelper;
import com.dalnonor.game.utils.GameLauncher;
import com.dalnonor.game.utils.GridSpacingItemDecoration;
import com.dalnonor.game.utils.LoadingUtils;
import com.dalnonor.game.utils.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

public class DaBangFragment extends BaseFragment<DaBangPresenter> implements DaBangView {

    ImageView ivBigBg, ivGameIcon, userHead;
    TextView tv_gameName, tv_msg, tv_renShu, tv_zongMoney, tv_dianZanNum;
    TextView tv_renShuNum, tv_mingci, tv_defenNum, tv_jiangliNum;
    ImageView dabangPlayOne, dabangPlayTwo, dabangPlayThree;
    RecyclerView rvRankList, recyclerView_label;
    RelativeLayout rela_dianZan;
    Button btn_startGame;

    /**
     * todayRank and gameTags are the same list objects handed to the adapters, so they are
     * refilled in place with clear/addAll and never reassigned; gameRules is replaced whenever a
     * detail arrives.
     */
    private List<RankItem> todayRank;
    private List<String> gameTags;
    private List<String> gameRules;
    private DaBangListItemAdapter rankAdapter;
    private DaBangLabelAdapter labelAdapter;

    /**
     * Used by every presenter call and preference key; it stays 0 until setGameId2 runs or saved
     * state restores it.
     */
    private long gameId;

    private DaBangRulesDialog rulesDialog;

    /**
     * Stays null until the first successful detail load, so before that the start-game and like
     * clicks do nothing beyond the loading indicator.
     */
    private DaBangInfo gameDetail;

    /**
     * One key per game, for example id 42 gives "daBangResultNotify-42".
     */
    private String resultNotifyKey(long id) {
        return "daBangResultNotify-" + id;
    }

    /**
     * Returns the day value from ActivityChecker.today() stored when this game's attend result was
     * last handled, or 0 if it was never stored.
     */
    private int lastResultNotify(long id) {
        return SPUtils.getInstance().getInt(resultNotifyKey(id), 0);
    }

    private void saveResultNotify(long id) {
        int time = ActivityChecker.today();
        // The third argument makes SPUtils commit synchronously instead of applying later.
        SPUtils.getInstance().put(resultNotifyKey(id), time, true);
    }

    private DaBangInfo getGameDetail() {
        return gameDetail;
    }

    public DaBangFragment() {
        todayRank = new ArrayList<>();
        gameTags = new ArrayList<>();
        gameRules = new ArrayList<>();
    }

    /**
     * Lays the tags out in a 4-column grid whose decoration adds spacing, edges included.
     */
    private void initLabelList() {
        final int spanCount = 4; // 4 columns
        final int spacing = 15;
        final boolean includeEdge = true;

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView_label.setLayoutManager(layoutManager);

        recyclerView_label.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        labelAdapter = new DaBangLabelAdapter(R.layout.item_fragment_dabang_label, gameTags);
        recyclerView_label.setAdapter(labelAdapter);
    }

    private void initRankList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRankList.setLayoutManager(layoutManager);
        // With nested scrolling off, the rank list moves with its scrolling parent instead of
        // scrolling on its own.
        rvRankList.setHasFixedSize(true);
        rvRankList.setNestedScrollingEnabled(false);

        rankAdapter = new DaBangListItemAdapter(R.layout.item_dabang_rank, todayRank);
        rvRankList.setAdapter(rankAdapter);
    }


    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Both adapters must exist before presenter callbacks call notifyDataSetChanged; the rules
        // dialog created here is what onClick and showRulesOnce check for null.
        initLabelList();
        initRankList();
        rulesDialog = new DaBangRulesDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dabang;
    }


    @Override
    protected void initData() {
    }

    public long getGameId() {
        return gameId;
    }

    /**
     * Returns this so creation and setup chain, as in new DaBangFragment().setGameId2(id).
     */
    public DaBangFragment setGameId2(long gameId) {
        this.gameId = gameId;
        return this;
    }


    public void onClick(View v) {
        DaBangInfo game = getGameDetail();

        final FragmentActivity context = getHostActivity();
        if (ActivityChecker.isFinishing(context)) {
            return;
        }

        int id = v.getId();
        // Rules exist only after a detail load that carried some, so before that a "check later"
        // toast appears instead.
        if (id == R.id.act_dabangFragment_tvRule) {  // 大榜的规则
            if (gameRules.size() > 0 && rulesDialog != null) {
                rulesDialog.setRules(gameRules);
                rulesDialog.showWithGame(getFragmentManager(), new GameInfo().setGameId(gameId));
            } else {
                Toast.makeText(AppContext.getContext(), "请稍后查看", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.act_jingji_btn_startGame) { // 开始游戏
            // The indicator shows even when the detail is still null; onStop dismisses it once the
            // launched game covers this screen.
            LoadingUtils.show(getContext());
            if (game != null) {
                GameLauncher.launch(context, game);
            }
        } else if (id == R.id.act_jingji_img_back) {
            context.finish();
        } else if (id == R.id.fragment_dabang_rela_dianZan) {
            if (game != null) {
                likeGame(game);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // gameId is restored before super.onCreate so it is set before the base class continues
        // its own setup.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("gameId")) {
                gameId = savedInstanceState.getLong("gameId");
            }
        }
        super.onCreate(savedInstanceState);
        LoadingUtils.show(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            return;
        }
        // Clearing and notifying drops stale rows at once; onGameDetailLoaded refills only from a
        // non-empty rank, so an empty server rank leaves the list empty.
        todayRank.clear();

        requestNotifyIfDue(gameId);
        presenter.loadGameDetail(gameId);
        presenter.loadPlayers(gameId);
        presenter.loadRewardCount(gameId);
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The attend result is requested only when the stored day is before today, for example a
     * stored 0 (never) always qualifies. The day is stored only after a non-error result, so
     * failures retry on the next resume.
     */
    private void requestNotifyIfDue(long gameId) {
        int time = lastResultNotify(gameId);
        int current = ActivityChecker.today();
        if (time < current) {
            presenter.loadAttendResult(this.gameId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so onCreate can restore the game after the fragment is recreated.
        outState.putLong("gameId", gameId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        LoadingUtils.dismiss();
    }

    @Override
    public void showRewardCount(boolean status, ErrMsg msg, long hasReward) {
        // status and msg are not checked; the text is always set from hasReward.
        tv_renShu.setText(hasReward + "人获得奖励");
    }

    @Override
    public void showPlayers(boolean success, ErrMsg msg, List<String> players) {
        if (!success) {
            Toast.makeText(AppContext.getContext(), msg.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (players.size() > 0) {
            // Lists shorter than three throw on get(1) or get(2), and the catch absorbs it. With
            // two players, the first two images load and the third keeps its previous image.
            try {
                ImageLoader.load(dabangPlayOne, R.drawable.bg_tou, ImageUrls.resolve(players.get(0)));
                ImageLoader.load(dabangPlayTwo, R.drawable.bg_tou, ImageUrls.resolve(players.get(1)));
                ImageLoader.load(dabangPlayThree, R.drawable.bg_tou, ImageUrls.resolve(players.get(2)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected DaBangPresenter createPresenter() {
        return new DaBangPresenter(this);
    }

    /**
     * A failed call shows a toast. An error result saves nothing, so the request repeats on the
     * next resume. Otherwise today is marked handled, and a dialog shows only if the player
     * attended and both a message and a fragment manager exist.
     */
    @Override
    public void onAttendResult(boolean success, ErrMsg msg, AttendResult result) {
        if (!success) {
            Toast.makeText(AppContext.getContext(), msg.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.isError()) {
            return;
        }
        saveResultNotify(gameId);
        if (!result.isHasAttend()) {
            // 未上榜
            return;
        }
        String message = result.getMessage();
        FragmentManager manager = getFragmentManager();
        if (message != null && manager != null) {
            DaBangResultDialog dabangResultDialog = DaBangResultDialog.getInstance();
            dabangResultDialog.setTitle(message);
            dabangResultDialog.showDialog(manager, "DaBangResultDialog");
        }
    }

    private void likeGame(DaBangInfo game) {
        // The key stores the game id once liked, for example id 7 stores 7, and a match means
        // liked; with gameId 0 the default 0 already matches, so it counts as liked.
        String key = "gameId-" + getGameId();
        long gbDianZanValue = SPUtils.getInstance().getLong(key, 0L);
        if (gbDianZanValue != getGameId()) {
            if (presenter == null) {
                return;
            }
            presenter.sendLike(gameId);
            presenter.loadPlayers(gameId);
            // The shown count is the loaded likeCount plus one rather than a reloaded value. If
            // presenter is null, the like is neither sent nor recorded.
            tv_dianZanNum.setText(MoneyFormat.formatCount(game.getLikeCount() + 1L));
            SPUtils.getInstance().put(key, getGameId(), true);
        } else {
            rela_dianZan.setEnabled(false);
            Toast.makeText(getContext(), "您已赞过此游戏了！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGameDetailLoaded(boolean success, ErrMsg msg, DaBangInfo gameDetail) {
        // On failure the loading indicator is dismissed here, because showRulesOnce, which
        // dismisses it on success, is skipped.
        if (!success) {
            Toast.makeText(AppContext.getContext(), msg.getMessage(), Toast.LENGTH_SHORT).show();
            LoadingUtils.dismiss();
            return;
        }
        bindGameDetail(gameDetail);
        gameRules = gameDetail.getGameRules() != null ? gameDetail.getGameRules() : new ArrayList<String>();
        // 检查是否显示规则
        showRulesOnce(gameRules);
        this.gameDetail = gameDetail;
        List<RankItem> rank = gameDetail.getTodayRank();
        List<String> tags = gameDetail.getGameTags();
        // Lists are replaced only by non-empty data; an empty or null tag list keeps the previous
        // tags.
        if (rank != null && rank.size() > 0) {
            todayRank.clear();
            todayRank.addAll(rank);
        }
        if (tags != null && tags.size() > 0) {
            gameTags.clear();
            gameTags.addAll(tags);
        }

        // Only rankAdapter is checked because initViews creates both adapters together.
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
            labelAdapter.notifyDataSetChanged();
        }
    }

    private void showRulesOnce(List<String> gameRules) {
        String isOneOpen_TF = "isOneOpen_TF";
        // The flag is written as true and then read back, so bol is true here.
        SPUtils.getInstance().put(isOneOpen_TF, true, true);
        boolean bol = SPUtils.getInstance().getBoolean(isOneOpen_TF);
        // 每进入一个新游戏才自动显示
        String key = "isOneOpen_gameId" + getGameId();
        // The per-game key holds the game id only after the dialog is dismissed. If the dialog is
        // left without dismissing, it shows again on the next detail load.
        long shareLastGameId = SPUtils.getInstance().getLong(key, 0L);
        long defNow = getGameId();
        if (bol && shareLastGameId != defNow) {// 该游戏已显示过则不再显示
            if (rulesDialog != null) {
                rulesDialog.setRules(gameRules);
                if (getFragmentManager() != null) {
                    rulesDialog.setDismissCallback(new Runnable() {
                        @Override
                        public void run() {
                            SPUtils.getInstance().put("isOneOpen_gameId" + getGameId(), getGameId(), true);
                        }
                    });
                    rulesDialog.showWithGame(getFragmentManager(), new GameInfo().setGameId(gameId));
                }
            }
        }
        // Runs on every successful detail load, whether or not the dialog shows, ending the
        // indicator started in onCreate.
        LoadingUtils.dismiss();
    }

    private void bindGameDetail(DaBangInfo item) {
        ImageLoader.load(ivBigBg, ImageUrls.resolve(item.getGameImgUrl()));
        // The icon is loaded with corner value 5 after resolving its path through ImageUrls, as
        // are the background and avatar images.
        ImageLoader.loadRounded(ivGameIcon, ImageUrls.resolve(item.getGameIcon()), 5);
        AvatarHelper.loadUserAvatar(userHead);
        tv_gameName.setText(item.getGameName());
        tv_msg.setText(item.getGameDesc());
        tv_zongMoney.setText(MoneyFormat.formatMoney(item.getGlobalTotalReward()));
        tv_renShuNum.setText(MoneyFormat.formatCount(item.getPlayingUserCount()));
        tv_dianZanNum.setText(MoneyFormat.formatCount(item.getLikeCount()));
        RankItem my = item.getMyTodayRank();
        if (my != null) {
            tv_mingci.setText(String.valueOf(my.getRankIndex()));
            tv_defenNum.setText(String.valueOf(my.getScore()));
            tv_jiangliNum.setText(MoneyFormat.formatMoney(my.getReward()));
        } else {
            tv_mingci.setText("-未上榜-");
        }
        // The start button becomes visible only once a detail has been bound.
        btn_startGame.setVisibility(View.VISIBLE);
    }
}
