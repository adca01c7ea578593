/*
 * Holds a recommendation count and a float amount, both zero by default.
 */
package com.belnelin.cdy.entity.hd;

import com.belnelin.cdy.entity.BaseEntity;

public class HdNumEntity extends BaseEntity {
    public int recomNum;
    public float recomLingqian;
}
