/*
 * Holds an array of logo strings, an array of float rewards and an int status.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class OneCashV2Entity extends BaseEntity {
    public String[] adDOLogo;
    public float[] reward;
    public int status;
}
