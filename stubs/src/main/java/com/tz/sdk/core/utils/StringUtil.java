// Stand-in for the TZ ad SDK's StringUtil (outside SDK, not served): MD5 hex of a string, by the app's SignUtil.
package com.tz.sdk.core.utils;

import com.jaltetix.comm_dealer.util.SignUtil;

public final class StringUtil {

    public static String toMD5(String text) {
        return SignUtil.sign(String.valueOf(text));
    }
}
