/*
 * One exchange option whose dou amount is derived from lingqian in the constructor.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class ExchangeChoiseEntity extends BaseEntity {

    public float lingqian;
    public long dou;
    public int type;//0非全部兑换  1全部兑换

    /**
     * lingqian 1 starts selected; dou is lingqian times 100000 cut to a long, e.g. 2 gives 200000;
     * lingqian 0 gives type 1 with dou 0.
     */
    public ExchangeChoiseEntity(float lingqian) {
        if (lingqian == 1) {
            setSelected(true);
        }
        this.lingqian = lingqian;
        dou = (long) (lingqian * 100000L);
        type = lingqian == 0 ? 1 : 0;
    }
}
