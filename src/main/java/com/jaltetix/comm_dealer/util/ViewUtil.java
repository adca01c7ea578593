package com.jaltetix.comm_dealer.util;

/**
 * DisplayUtil under the name some screens import (setViewSize, dp2px).
 */
public class ViewUtil extends DisplayUtil {
}
