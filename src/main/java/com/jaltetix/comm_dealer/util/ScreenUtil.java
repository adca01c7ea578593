package com.jaltetix.comm_dealer.util;

/**
 * DisplayUtil under the name some screens import (getScreenWidth, getStatusBarHeight, setViewSize).
 */
public class ScreenUtil extends DisplayUtil {
}
