package com.jaltetix.comm_dealer.d;

import com.jaltetix.comm_dealer.util.Logger;

/**
 * Request logger of the http requests: c(tag, msg) logs at debug level through Logger.
 */
public class d {
    public static void c(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
