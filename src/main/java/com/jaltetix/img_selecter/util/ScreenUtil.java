package com.jaltetix.img_selecter.util;

import com.jaltetix.comm_dealer.util.DisplayUtil;

/**
 * DisplayUtil under the name some screens import (getStatusBarHeight).
 */
public class ScreenUtil extends DisplayUtil {
}
