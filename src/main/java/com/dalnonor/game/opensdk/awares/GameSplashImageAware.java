/*
 * Optional host interface giving splash image resource ids for landscape and portrait games.
 */
package com.dalnonor.game.opensdk.awares;

/**
 * 宿主自定义游戏启动图。
 */
public interface GameSplashImageAware {
    int getLandscapeSplashImageResource();

    int getPortraitSplashImageResource();
}
