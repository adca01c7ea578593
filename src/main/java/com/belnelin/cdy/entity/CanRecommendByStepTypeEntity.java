/*
 * Holds a yes-or-no recommendation flag plus an accompanying message.
 */
package com.belnelin.cdy.entity;

public class CanRecommendByStepTypeEntity extends BaseEntity {
    public boolean canRecommend;
    public String message;
}
