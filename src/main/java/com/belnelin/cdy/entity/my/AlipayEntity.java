/*
 * Holds a payment account's payName and payId as two strings.
 */
package com.belnelin.cdy.entity.my;

import com.belnelin.cdy.entity.BaseEntity;

public class AlipayEntity extends BaseEntity {
    public String payName;
    public String payId;
}
