package com.jaltetix.comm_dealer.util;

import com.cmcm.cmgame.utils.Md5Utils;

/**
 * Request signatures: the lower-case hex MD5 of the text (Md5Utils).
 */
public class SignUtil {

    public static String sign(String text) {
        return Md5Utils.toHex(Md5Utils.md5Bytes(text));
    }

    public static String encode(String text) {
        return sign(text);
    }
}
