/*
 * Pairs a number with its dou amount, as built by the G28MoshiEntity list methods.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28MoshiNumEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public G28MoshiNumEntity(int num, long dou) {
        this.num = num;
        this.dou = dou;
    }

    public int num;
    public long dou;
}
