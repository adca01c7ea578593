/*
 * Pairs a label with an array of numbers; the constructor stores the caller's array reference, so
 * later changes to that array show here.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28WayEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public String text;
    public int[] checkNums;

    public G28WayEntity(String text, int[] checkNums) {
        this.text = text;
        this.checkNums = checkNums;
    }
}
