package com.jaltetix.comm_dealer.utils;

import com.jaltetix.comm_dealer.util.DisplayUtil;

/**
 * DisplayUtil under the name some screens import (getStatusBarHeight).
 */
public class DimensionUtils extends DisplayUtil {
}
