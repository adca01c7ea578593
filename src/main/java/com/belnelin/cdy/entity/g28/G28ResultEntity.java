/*
 * Holds one drawn round's result number, two round ids, timing and system totals, and derives big,
 * odd and center flags from sumn alone.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28ResultEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public long sumIn;//系统投入
    public long sumOut;//系统产出
    public int sumn;//结果
    public int qi;//期号
    public int qiId;//期号
    public String kTime;//开奖时间
    public long endMillis;//结束时间毫秒
    //倒计时秒
    public int countDown;

    /**
     * True only for sumn 14 and above, so 13 counts as not big.
     */
    public boolean isBig() {
        return sumn > 13 ? true : false;
    }

    /**
     * Tests sumn % 2 == 1; for example 7 gives remainder 1 and true, 8 gives 0 and false.
     */
    public boolean isSingle() {
        return ((sumn % 2) == 1) ? true : false;
    }

    /**
     * The range is inclusive, so both 10 and 17 count as center while 9 and 18 do not.
     */
    public boolean isCenter() {
        return (sumn >= 10 && sumn <= 17) ? true : false;
    }
}
