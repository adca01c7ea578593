/*
 * Static formatters for money, counts and scores; formatReward and format build on the two-decimal
 * string from formatMoney.
 */
package com.dalnonor.game.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 金额、人数、分数的显示。
 */
public final class MoneyFormat {
    private MoneyFormat() {
    }

    /** 两位小数，如 5 → "5.00"。 */
    public static String formatMoney(double money) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.2f", money);
    }

    /** 去掉末尾的 0，如 8.80 → "8.8"，10.00 → "10"。 */
    public static String formatReward(double reward) {
        return new BigDecimal(formatMoney(reward)).stripTrailingZeros().toPlainString();
    }

    /** 带单位，如 "8.8元"。 */
    public static String format(double money) {
        return formatReward(money) + "元";
    }

    public static String formatRankReward(double reward) {
        return formatMoney(reward);
    }

    /** 一万起以「万」计，如 12345 → "1.2万"。 */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Dividing by 10000 always terminates, so divide needs no rounding mode; DOWN truncates,
        // e.g. 19999 gives 1.9999, then 1.9, and 10000 gives 1.0, then "1万".
        return BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000)).setScale(1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + "万";
    }

    public static String formatScore(long score) {
        return score + "分";
    }
}
