/*
 * Player's best score and rank for one game, as returned by the server.
 */
package com.dalnonor.game.sdk;

/**
 * 玩家在该游戏的成绩数据（交给 H5）。
 */
public class GameResultData {
    private long bestScore;
    private int rankIndex;
}
