/*
 * Plain data holder carrying a single integer total amount.
 */
package com.belnelin.cdy.welfare.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class WelfareDakaEntity extends BaseEntity {
    public int totalAmount;
}
