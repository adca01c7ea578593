package com.cmcm.cmgame.utils;

import java.util.Random;

public class RandomUtils {
    /**
     * 若参数max不小于1，返回[0,max)的随机值；否则返回0.
     */
    public static int randomBelow(int max) {
        if (max < 1) {
            return 0;
        }
        return randomInRange(0, max);
    }

    /**
     * 若min不小于0且min小于max，返回[min,max)的随机值；若min小于0或min不小于max，返回0.
     */
    public static int randomInRange(int min, int max) {
        // Needs min < max. min == max is also rejected here, since nextInt(0) would throw
        // IllegalArgumentException.
        if (min < 0 || min >= max) {
            return 0;
        }
        return min + (new Random()).nextInt(max - min);
    }


}
