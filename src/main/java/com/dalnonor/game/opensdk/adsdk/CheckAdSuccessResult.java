/*
 * Immutable answer to a checkAd request: whether an ad is available and whether it can be clicked;
 * CoreJsInterface forwards it to the activity under the request's param.
 */
package com.dalnonor.game.opensdk.adsdk;

/**
 * 是否有广告、能否点击。
 */
public class CheckAdSuccessResult {
    private final boolean hasAd;
    private final boolean canClick;

    public CheckAdSuccessResult(boolean hasAd, boolean canClick) {
        this.hasAd = hasAd;
        this.canClick = canClick;
    }

    public boolean isHasAd() {
        return hasAd;
    }

    public boolean isCanClick() {
        return canClick;
    }
}
