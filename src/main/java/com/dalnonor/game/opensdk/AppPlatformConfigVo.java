/*
 * Host configuration holder with fluent setters; left unchanged, it describes the full suite with
 * online games supported and the "Money" currency.
 */
package com.dalnonor.game.opensdk;

/**
 * 宿主平台的游戏中心配置：完整版或精简版、是否支持在线游戏、奖励币种。
 */
public class AppPlatformConfigVo {
    private boolean fullSuit = true;
    private boolean suitSupportOnlineGames = true;
    /**
     * CurrencyTypes.getCurrent returns this value; "Money" means cash.
     */
    private String currencyType = "Money";

    public boolean isFullSuit() {
        return fullSuit;
    }

    public AppPlatformConfigVo setFullSuit(boolean fullSuit) {
        this.fullSuit = fullSuit;
        return this;
    }

    public boolean isSuitSupportOnlineGames() {
        return suitSupportOnlineGames;
    }

    public AppPlatformConfigVo setSuitSupportOnlineGames(boolean suitSupportOnlineGames) {
        this.suitSupportOnlineGames = suitSupportOnlineGames;
        return this;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public AppPlatformConfigVo setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
        return this;
    }
}
