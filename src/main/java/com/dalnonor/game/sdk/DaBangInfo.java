/*
 * Read-only leaderboard game detail returned by game/dabang/detail and passed to
 * DaBangView.onGameDetailLoaded.
 */
package com.dalnonor.game.sdk;

import java.util.List;

/**
 * 打榜游戏详情：规则、今日/昨日榜、我的名次、剩余秒数、奖励说明。
 */
public class DaBangInfo extends GameInfo2 {
    private List<String> gameRules;
    private List<RankItem> todayRank;
    private List<RankItem> yesterdayRank;
    /**
     * The player's own entries for today and yesterday, kept separate from the ranking lists.
     */
    private RankItem myTodayRank;
    private RankItem myYesterdayRank;
    /**
     * Remaining time, also carried by DaBangGame.
     */
    private long realTimeLeft;
    private String rewardDesc;

    public List<String> getGameRules() {
        return gameRules;
    }

    public List<RankItem> getTodayRank() {
        return todayRank;
    }

    public List<RankItem> getYesterdayRank() {
        return yesterdayRank;
    }

    public RankItem getMyTodayRank() {
        return myTodayRank;
    }

    public RankItem getMyYesterdayRank() {
        return myYesterdayRank;
    }

    public long getRealTimeLeft() {
        return realTimeLeft;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }
}
