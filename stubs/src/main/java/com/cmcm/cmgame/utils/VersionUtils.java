// Stand-in for the cmgame mini-game SDK's VersionUtils (outside SDK, not served): the app's version code, by the
// app's DisplayUtil.
package com.cmcm.cmgame.utils;

import android.content.Context;

import com.jaltetix.comm_dealer.util.DisplayUtil;

public final class VersionUtils {

    public static int getVersionCode(Context context) {
        return DisplayUtil.getVersionCode(context);
    }
}
