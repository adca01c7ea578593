/*
 * Read-only reward tier: a score threshold, a reward amount held as a double, and whether it was
 * already received.
 */
package com.dalnonor.game.sdk;

/**
 * 赏金游戏的一档：达到分数得奖励。
 */
public class ScoreReward {
    private long score;
    private double reward;
    private boolean received;

    public long getScore() {
        return score;
    }

    public double getReward() {
        return reward;
    }

    public boolean isReceived() {
        return received;
    }
}
