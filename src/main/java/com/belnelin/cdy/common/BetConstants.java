package com.belnelin.cdy.common;

/**
 * PC28 投注常量：和值 0-27 各自的标准投注葫芦豆，按三个 0-9 号码组成该和值的组合数（共 1000 种）。
 */
public interface BetConstants {
    long[] betAmounts = {1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 63, 69, 73, 75,
            75, 73, 69, 63, 55, 45, 36, 28, 21, 15, 10, 6, 3, 1};

    // 模式编辑的默认投注与标准投注相同
    long[] defaultAmounts = betAmounts;
}
