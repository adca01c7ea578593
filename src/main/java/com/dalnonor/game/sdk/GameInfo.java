/*
 * Base game record, filled from JSON by Gson and extended by GameInfo2, GameItem and HotGame.
 * Callers only read it, apart from the chainable setGameId and the package-private setThirdParty.
 */
package com.dalnonor.game.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏：id、名称、类型（1 赏金，3 打榜）、模式（1 横屏）、地址、图标、标签、在玩人数、总奖励。
 */
public class GameInfo {
    private long gameId;
    private String gameName;
    private int gameType;
    private int gameMode;
    private String gameUrl;
    private boolean thirdParty;
    private boolean noExitConfirm;
    /**
     * Boxed so that an absent value stays null, distinct from an explicit false.
     */
    private Boolean supportPlayTimeReward;
    private String gameIcon;
    private String gameHomeIcon;
    private String gameHomeIconBg;
    private List<String> gameTags;
    private long playingUserCount;
    private double globalTotalReward;

    public long getGameId() {
        return gameId;
    }

    /**
     * Returns this so calls can be chained, e.g. new GameInfo().setGameId(5).getGameId() gives 5.
     */
    public GameInfo setGameId(long gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameType() {
        return gameType;
    }

    public int getGameMode() {
        return gameMode;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public boolean isThirdParty() {
        return thirdParty;
    }

    public boolean isNoExitConfirm() {
        return noExitConfirm;
    }

    public Boolean getSupportPlayTimeReward() {
        return supportPlayTimeReward;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameHomeIcon() {
        return gameHomeIcon;
    }

    public String getGameHomeIconBg() {
        return gameHomeIconBg;
    }

    public List<String> getGameTags() {
        // Never returns null: a missing list yields a fresh empty ArrayList on each call, so items
        // added to that list are not kept.
        return gameTags == null ? new ArrayList<String>() : gameTags;
    }

    public long getPlayingUserCount() {
        return playingUserCount;
    }

    public double getGlobalTotalReward() {
        return globalTotalReward;
    }

    /**
     * Package-private, so only code in this package can mark a game as third-party.
     */
    void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }
}
