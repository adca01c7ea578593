// Stand-in for the cmgame mini-game SDK's AccountUrls (outside SDK, not served): account URLs on the configured host.
package com.cmcm.cmgame.account;

import com.cmcm.cmgame.GameSdk;

public final class AccountUrls {

    public static String getTokenUrl() {
        return (GameSdk.getConfig() == null ? "" : GameSdk.getConfig().getAppHost()) + "/account/token";
    }
}
