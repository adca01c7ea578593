/*
 * GameInfo subclass whose constructor sets the third-party flag on every instance.
 */
package com.dalnonor.game.sdk;

/**
 * 第三方（在线）游戏。
 */
public class ThirdPartyGame extends GameInfo {
    public ThirdPartyGame() {
        setThirdParty(true);
    }

}
