/*
 * One number's rate with its in and out long amounts.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28MyInEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public int num;
    public float rate;
    public long in;
    public long out;

}
