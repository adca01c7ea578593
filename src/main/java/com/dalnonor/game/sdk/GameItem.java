/*
 * Game entry that adds a banner image URL to GameInfo.
 */
package com.dalnonor.game.sdk;

/**
 * 新手必玩、无尽挑战的一项。
 */
public class GameItem extends GameInfo {
    private String bannerImageUrl;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }
}
