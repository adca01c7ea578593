package com.jaltetix.comm_dealer.util;

/**
 * Logger under the name the request classes import (debug, error); it follows Logger's switch.
 */
public class LogUtil extends Logger {
}
