/*
 * Holds a URL, a status, and a money amount kept as a String rather than a number.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class OneCashItemEntity extends BaseEntity {
    public String url;
    public String money;
    public int status;
}
