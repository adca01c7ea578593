/*
 * Holds total and today amounts with a list of TabAnswerEntity types.
 */
package com.belnelin.cdy.entity;

import java.util.List;

public class TabAnswerInfoEntity extends BaseEntity {
    public float total;
    public float today;
    public List<TabAnswerEntity> types;
}
