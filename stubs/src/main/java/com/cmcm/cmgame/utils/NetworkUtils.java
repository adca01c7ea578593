// Stand-in for the cmgame mini-game SDK's NetworkUtils (outside SDK, not served): is a network connected, by the
// app's NetworkUtil.
package com.cmcm.cmgame.utils;

import android.content.Context;

import com.jaltetix.comm_dealer.util.NetworkUtil;

public final class NetworkUtils {

    public static boolean isConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
