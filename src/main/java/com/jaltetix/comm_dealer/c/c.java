package com.jaltetix.comm_dealer.c;

import com.jaltetix.comm_dealer.util.Logger;

/**
 * Request logger of the majiabao requests: c(tag, msg) logs at debug level through Logger.
 */
public class c {
    public static void c(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
