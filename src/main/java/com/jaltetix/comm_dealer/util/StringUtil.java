package com.jaltetix.comm_dealer.util;

import java.math.BigDecimal;

/**
 * StringUtil2 under the name some screens import (isNotEmpty, formatFloat, formatWan), with plain
 * decimal formatting.
 */
public class StringUtil extends StringUtil2 {

    /**
     * value with exactly digits decimals, rounded half up and without grouping: 12345.678f, 2 gives
     * "12345.68".
     */
    public static String formatDecimal(float value, int digits) {
        return new BigDecimal(String.valueOf(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String format(float value, int digits) {
        return formatDecimal(value, digits);
    }
}
