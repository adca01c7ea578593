/*
 * Holds a single float amount that is 0 until set.
 */
package com.belnelin.cdy.entity.hd;

import com.belnelin.cdy.entity.BaseEntity;

public class HdMoneysEntity extends BaseEntity {
    public float lingqian;
}
