/*
 * Read-only holder of a reward title and its list of HotGame entries; only getters are declared.
 */
package com.dalnonor.game.sdk;

import java.util.List;

/**
 * 本周重奖：标题和游戏。
 */
public class RewardInfo {
    private String rewardTitle;
    private List<HotGame> games;

    public String getRewardTitle() {
        return rewardTitle;
    }

    public List<HotGame> getGames() {
        return games;
    }
}
