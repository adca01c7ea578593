// Stand-in for the cmgame mini-game SDK's TokenSession (outside SDK, not served): the signed-in game account's
// token, kept in the SDK's preferences. No account server here, so there is no token until one is set.
package com.cmcm.cmgame.account;

import com.cmcm.cmgame.utils.PrefsHelper;

public final class TokenSession {
    private static final TokenSession INSTANCE = new TokenSession();

    public static TokenSession getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return PrefsHelper.getString("account-token", null);
    }

    public String getRestorePayload() {
        return PrefsHelper.getString("account-restore-payload", "");
    }

    public boolean isLogin() {
        return getToken() != null;
    }

    public void clear() {
        PrefsHelper.putString("account-token", null);
        PrefsHelper.putString("account-restore-payload", null);
    }
}
