/*
 * Shows the detail page of one ranked game, picked by gameId, and serves as the view that
 * DaBangPresenter reports back to. Each onResume clears today's rows and asks the presenter for
 * the game detail. onGameDetailLoaded then stores the DaBangInfo and fills the header, the my-rank
 * line, the rules, both rank lists and a one-second countdown. The rank adapter and refreshMyRank
 * both read the showYesterday flag, so the tab clicks in onClick only flip that flag and redraw.
 * View fields are filled by DaBangFragment2_ViewBinding and nulled by its unbind, which is why the
 * timer checks tvTimeLeft before writing.
 */
package com.dalnonor.game.mvp.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.dalnonor.base.activity.BaseFragment;
import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.dialog.DaBangResultDialog;
import com.dalnonor.game.mvp.dialog.DaBangRulesDialog;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.DaBangPresenter;
import com.dalnonor.game.sdk.components.base.BaseViewHelper;
import com.dalnonor.game.sdk.DaBangView;
import com.dalnonor.game.sdk.DaBangInfo;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.CurrencyTypes;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.AttendResult;
import com.dalnonor.game.sdk.RankItem;
import com.dalnonor.game.utils.MoneyFormat;
import com.dalnonor.game.utils.GameLauncher;
import com.dalnonor.game.utils.LoadingUtils;
import com.dalnonor.game.utils.ActivityChecker;
import com.dalnonor.game.utils.StringUtils;
import com.dalnonor.game.utils.TimeFormatter;
import com.dalnonor.game.utils.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

public class DaBangFragment2 extends BaseFragment<DaBangPresenter> implements DaBangView {

    /**
     * These fields are assigned by DaBangFragment2_ViewBinding and reset to null by its unbind, so
     * code that runs after the view is gone cannot count on them being set.
     */
    Button btnStart;
    ImageView ivGameIcon;
    TextView tvGameName;
    TextView tvTotalReward;
    TextView tvTimeLeft;
    TextView tvRewardDesc;
    ImageView ivMyHeader;
    TextView tvMyRank;
    TextView tvMyReward;
    ViewGroup llToday;
    ViewGroup llYesterday;
    RecyclerView rvRankList;

    /**
     * Picks the board that the adapter and the my-rank line read: false means today and true means
     * yesterday. Only the tab clicks in onClick change it.
     */
    private boolean showYesterday = false;
    /**
     * Both lists are refilled in place and never replaced, because the adapter reads them again
     * through getActiveRankList on every count and bind.
     */
    private List<RankItem> todayRankList = new ArrayList<>();
    private List<RankItem> yesterdayRankList = new ArrayList<>();
    /**
     * Replaced on each successful detail load. While it is empty, the rule button shows a toast
     * instead of the dialog.
     */
    private List<String> ruleList = new ArrayList<>();
    private RecyclerView.Adapter<BaseViewHelper> rankAdapter;
    /**
     * Stays null until the first successful detail load, so the start button and refreshMyRank do
     * nothing before then.
     */
    private DaBangInfo gameInfo;
    /**
     * Holds at most one timer. cancelTimer stops it on view or fragment teardown and before a new
     * one is created.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set through setGameId3 and restored in onCreate after recreation. Every presenter call and
     * preference key below uses it.
     */
    private long gameId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dabang2;
    }

    @Override
    protected void initData() {

    }

    public long getGameId() {
        return gameId;
    }

    /**
     * One click handler for all five bound views, chosen by view id. It returns early when the
     * host activity is no longer usable.
     */
    public void onClick(View v) {
        final FragmentActivity activity  = getHostActivity();
        if (ActivityChecker.isInvalid(activity)){
            return;
        }
        switch (v.getId()){
            case R.id.fragment_dabang2_tv_rule:
                // The rules can only open after a detail load has filled ruleList and initViews
                // has created the dialog. Before that, a toast asks the user to look later.
                if(ruleList.size() > 0 && rulesDialog != null){
                    rulesDialog.setRules(ruleList) ;
                    rulesDialog.showWithGame(getFragmentManager(), new GameInfo().setGameId(gameId));
                }else{
                    Toast.makeText(AppContext.getContext(), "请稍后查看", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fragment_dabang2_ll_today:
            case R.id.fragment_dabang2_ll_yesterday:
                // Each tab layout must hold a TextView at child 0 and an indicator view at child
                // 1. The chosen tab gets the theme color and a visible indicator, the other gets
                // the disabled color and a gone indicator. The data change comes only from the
                // flag, because the adapter reads the active list on redraw.
                Resources resources = getResources();
                ViewGroup significantEle;
                ViewGroup unsignificantEle;

                if (v == llToday){
                    showYesterday = false;
                    significantEle = llToday;
                    unsignificantEle = llYesterday;
                }else {
                    showYesterday = true;
                    significantEle = llYesterday;
                    unsignificantEle = llToday;
                }

                int significantColor = resources.getColor(R.color.db2_theme_color);
                int unSignificantColor = resources.getColor(R.color.db2_theme_color_disable);
                ((TextView)(significantEle.getChildAt(0))).setTextColor(significantColor);
                (significantEle.getChildAt(1)).setVisibility(View.VISIBLE);
                ((TextView)(unsignificantEle.getChildAt(0))).setTextColor(unSignificantColor);
                (unsignificantEle.getChildAt(1)).setVisibility(View.GONE);
                rankAdapter.notifyDataSetChanged();

                // The my-rank line follows the tab, so it is recomputed from the stored gameInfo
                // using the new flag.
                refreshMyRank();
                break;
            case R.id.fragment_dabang2_btn_start:
                LoadingUtils.showLoading(getContext());
                DaBangInfo info = getGameInfo();
                if (info != null){
                    GameLauncher.launch(activity, info);
                }
                break;
            case R.id.fragment_dabang2_btn_back:
                if(activity != null) {
                    activity.finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            // Reads the value written by onSaveInstanceState under the same key. Without it, a
            // recreated instance would start with the field's default of 0.
            if (savedInstanceState != null){
                if (savedInstanceState.containsKey("gameId")){
                    gameId = savedInstanceState.getLong("gameId");
                }
           }
        super.onCreate(savedInstanceState);
        // This loading indicator is hidden by a failed detail load, or by the end of showRulesOnce
        // after a successful one.
        LoadingUtils.showLoading(getContext());
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        cancelTimer();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null){
            return;
        }
        // Today's rows are cleared and redrawn first, so old entries do not show while the new
        // detail loads. Yesterday's list stays until a non-empty replacement arrives.
        todayRankList.clear();
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
        loadRank(gameId);
        presenter.loadGameDetail(gameId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("gameId",gameId);
        super.onSaveInstanceState(outState);
    }

    /**
     * The icon path from the detail is made a full URL before loading, and the total reward is
     * shown with a leading plus sign.
     */
    private void bindGameInfo(DaBangInfo gameInfo){
        ImageLoader.load(ivGameIcon, ImageUrls.toFullUrl(gameInfo.getGameIcon()),5);
        AvatarHelper.loadMyAvatar(ivMyHeader);
        tvGameName.setText(gameInfo.getGameName());
        String moneyStr = MoneyFormat.formatReward(gameInfo.getGlobalTotalReward());
        tvTotalReward.setText(StringUtils.format("+{}", moneyStr));
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The rules dialog exists only from here on. A rule click before this finds it null and
        // gets the toast.
        setupRankList();
        rulesDialog = new DaBangRulesDialog();
    }

    @Override
    protected DaBangPresenter createPresenter() {
        return new DaBangPresenter(this);
    }

    @Override
    public void showRewardCount(boolean isSuccess, ErrMsg errMsg, long count) {

    }

    @Override
    public void showPlayers(boolean isSuccess, ErrMsg errMsg, List<String> players) {

    }

    private DaBangRulesDialog rulesDialog;

    @Override
    public void onAttendResult(boolean isSuccess, ErrMsg errMsg, AttendResult resultInfo) {
        if (!isSuccess){
            Toast.makeText(AppContext.getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (resultInfo.isError()){
            return;
        }

        // Any non-error result records the current time under the per-game notify key, even when
        // the user did not take part and no dialog follows.
        markResultNotified(gameId);

        if (! resultInfo.isHasAttend()){
            return;
        }
        String resultMsg = resultInfo.getMessage();

        FragmentManager fragmentManager = getFragmentManager();
        // The result dialog needs both a message and a fragment manager. If either is missing, the
        // dialog is skipped without notice.
        if (resultMsg == null || fragmentManager == null){
            return;
        }

        DaBangResultDialog resultDialog = DaBangResultDialog.getInstance();
        resultDialog.setTitle(resultMsg);
        resultDialog.showDialog(fragmentManager, "DaBangResultDialog");
    }

    @Override
    public void onGameDetailLoaded(boolean isSuccess, ErrMsg errMsg, DaBangInfo gameInfo) {
        // On failure the loading indicator is hidden here, because showRulesOnce will not run to
        // hide it.
        if (!isSuccess){
            Toast.makeText(AppContext.getContext(), errMsg.getMessage(), Toast.LENGTH_SHORT).show();
            LoadingUtils.hideLoading();
            return;
        }
        // The detail is stored before refreshMyRank runs, because refreshMyRank reads it back
        // through getGameInfo.
        this.gameInfo = gameInfo;
        bindGameInfo(gameInfo);
        refreshMyRank();

        btnStart.setVisibility(View.VISIBLE);

        // A null rule list becomes an empty one, so neither the size check in onClick nor the
        // dialog ever sees null.
        ruleList = gameInfo.getGameRules() != null ? gameInfo.getGameRules() : new ArrayList<String>();
        showRulesOnce(ruleList);

        List<RankItem> todayRank = gameInfo.getTodayRank();
        // A null or empty board leaves the current list untouched. Yesterday's rows then survive
        // an empty reply, and today's stay cleared from onResume.
        if (todayRank != null && todayRank.size() > 0) {
            todayRankList.clear();
            todayRankList.addAll(todayRank);
        }

        List<RankItem> yesterdayRank = gameInfo.getYesterdayRank();
        if (yesterdayRank != null && yesterdayRank.size() > 0) {
            yesterdayRankList.clear();
            yesterdayRankList.addAll(yesterdayRank);
        }

        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }

        // getRealTimeLeft is in seconds and the timer works in milliseconds. For example, 3600
        // becomes 3,600,000 ms, which is shown at once and then counted down once per second.
        tvTimeLeft.setText(StringUtils.format("{}{}", "冲榜倒计时：", TimeFormatter.formatDuration(gameInfo.getRealTimeLeft() * 1000L)));
        // Any earlier timer is cancelled first. Each resume starts another detail load, and two
        // live timers would both write this text.
        cancelTimer();
        countDownTimer = new CountDownTimer(gameInfo.getRealTimeLeft() * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                FragmentActivity activity = getHostActivity();
                // Ticks are skipped while the host activity is unusable. The timer stops itself
                // once unbind has cleared tvTimeLeft.
                if (ActivityChecker.isInvalid(activity)){
                    return;
                }

                if (tvTimeLeft == null){
                    cancel();
                    return;
                }
                tvTimeLeft.setText(StringUtils.format("{}{}", "冲榜倒计时：", TimeFormatter.formatDuration(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                if (tvTimeLeft == null){
                    cancel();
                    return;
                }
                tvTimeLeft.setText(StringUtils.format("{}00:00:00","冲榜倒计时："));
            }
        };
        countDownTimer.start();

        tvRewardDesc.setText(gameInfo.getRewardDesc());
    }

    // 同一游戏只自动弹出一次规则弹窗
    private final void showRulesOnce(List<String> gameRules) {
        // The flag is written as true just before it is read, so the outcome turns on the per-game
        // entry: the dialog opens unless the value stored for this game equals gameId.
        SPUtils.getInstance().put("isOneOpen_TF", true, true);
        boolean isOneOpen = SPUtils.getInstance().getBoolean("isOneOpen_TF");
        long isOneOpen_gameId = SPUtils.getInstance().getLong("isOneOpen_gameId" + getGameId(), 0);

        if (isOneOpen && isOneOpen_gameId != getGameId()) {
            DaBangRulesDialog dabangRulesDialog = rulesDialog;
            if (dabangRulesDialog != null) {
                dabangRulesDialog.setRules(gameRules);
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    // The per-game entry is written only when the dialog is dismissed, so closing
                    // it is what stops it opening on later loads of the same game.
                    this.rulesDialog.setDismissCallback(new Runnable() {
                        @Override
                        public void run() {
                            SPUtils.getInstance().put("isOneOpen_gameId" + getGameId(), getGameId(), true);
                        }
                    });
                    this.rulesDialog.showWithGame(getFragmentManager(), new GameInfo().setGameId(gameId));
                }
            }
        }
        LoadingUtils.hideLoading();
    }

    public DaBangFragment2 setGameId3(long gameId) {
        this.gameId = gameId;
        return this;
    }

    /**
     * 当前显示昨日榜时返回我昨日的排名，否则返回我今日的排名
     */
    private RankItem getMyRank(DaBangInfo gameInfo){
        if (showYesterday){
            return gameInfo.getMyYesterdayRank();
        }else{
            return gameInfo.getMyTodayRank();
        }
    }

    private void loadRank(long gameId) {}

    private DaBangInfo getGameInfo() {
        return gameInfo;
    }

    /**
     * For gameId 42 this gives the key daBangResultNotify-42.
     */
    private String buildResultNotifyKey(long gameId) {
        return "daBangResultNotify-" + gameId;
    }

    private void markResultNotified(long gameId) {
        SPUtils.getInstance().put(buildResultNotifyKey(gameId), ActivityChecker.now(), true);
    }

    /**
     * Both item count and bind go through here, so changing showYesterday and notifying the
     * adapter is enough to switch the rows.
     */
    private List<RankItem> getActiveRankList() {
        if (showYesterday) {
            return yesterdayRankList;
        }

        return todayRankList;
    }

    private RecyclerView.Adapter<BaseViewHelper> createRankAdapter() {
        final Resources resources = getResources();
        // The currency type is read once, when the adapter is created, and rows keep that choice
        // for the adapter's lifetime.
        final String currencyType = CurrencyTypes.getCurrent();
        return new RecyclerView.Adapter<BaseViewHelper>() {
            @Override
            public int getItemCount() {
                return getActiveRankList().size();
            }

            @Override
            public BaseViewHelper onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dabang2_rank, parent, false);
                return new BaseViewHelper(v);
            }

            @Override
            public void onBindViewHolder(BaseViewHelper helper, int position) {
                bindItem(helper, position);
            }

            protected void bindItem(BaseViewHelper holder, int position) {
                List<RankItem> data = getActiveRankList();
                // Skips a position beyond the current list.
                if (position >= data.size()){
                    return;
                }

                RankItem item = data.get(position);
                // The three medal images map to positions 0 to 2. Position 0 gives index 1, white
                // text and the first icon. Position 3 gives index 4, theme-colored text and no
                // background. So iconRes is indexed only when index is 3 or less.
                int[] iconRes = new int[]{R.drawable.db_icon_rank_1, R.drawable.db_icon_rank_2, R.drawable.db_icon_rank_3};
                int index = position + 1;

                TextView tvRankIndex = (TextView) holder.getView(R.id.dabang2_item_tv_rank_index);
                tvRankIndex.setText(String.valueOf(index));

                ImageView ivRankBg = (ImageView) holder.getView(R.id.dabang2_iv_rank_index_bg);
                if (index <= 3) {
                    tvRankIndex.setTextColor(resources.getColor(R.color.colorFFFFFF));
                    ivRankBg.setImageResource(iconRes[position]);
                    ivRankBg.setVisibility(View.VISIBLE);
                } else {
                    tvRankIndex.setTextColor(resources.getColor(R.color.db2_theme_color));
                    ivRankBg.setVisibility(View.GONE);
                }

                holder.setText(R.id.dabang2_item_tv_nickname, item.getNickName());
                holder.setText(R.id.dabang2_item_tv_score, String.valueOf(item.getScore()));
                ImageView ivHeader = (ImageView) holder.getView(R.id.dabang2_item_iv_header);
                ImageLoader.load(ivHeader, item.getHeadImgUrl(),5);

                String reward = MoneyFormat.formatRankReward(item.getReward());
                // Only the Money currency puts the ￥ sign before the formatted reward.
                if("Money".equals(currencyType)) {
                    reward = "￥" + reward;
                }
                holder.setText(R.id.dabang2_item_tv_reward, reward);
            }
        };
    }

    private void setupRankList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRankList.setLayoutManager(layoutManager);
        rvRankList.setHasFixedSize(true);
        rvRankList.setNestedScrollingEnabled(false);

        // The adapter reads this fragment's own lists, so later loads only need
        // notifyDataSetChanged.
        rankAdapter = createRankAdapter();
        rvRankList.setAdapter(rankAdapter);
    }

    private void cancelTimer(){
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void refreshMyRank() {
        DaBangInfo info = getGameInfo();
        // Before a successful detail load there is nothing to show, and both text views keep
        // whatever they held.
        if (info == null){
            return;
        }

        RankItem myRank = getMyRank(info);

        if (myRank != null) {
            // The rank number is wrapped in a font tag in the theme color and rendered through
            // Html.fromHtml. Rank 5 shows as 第, then a colored 5, then 名.
            String myRankStr = "第<font color=\"{}\">{}</font>名";
            myRankStr = StringUtils.format(myRankStr, ActivityChecker.colorString(R.color.db2_theme_color, getContext()), myRank.getRankIndex());

            tvMyRank.setText(Html.fromHtml(myRankStr));
            tvMyReward.setText(StringUtils.format("奖{}", MoneyFormat.formatReward(myRank.getReward())));
        }else{
            // When the active board has no entry for the user, the line reads as not ranked and
            // with no reward.
            tvMyRank.setText("-未上榜-");
            tvMyReward.setText("无奖励");
        }
    }
}
