/*
 * Pairs two float totals, total and today, with the list of TabAnswerEntity entries.
 */
package com.belnelin.cdy.majiabao.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class TabAnswerInfoEntity extends BaseEntity {
    public float total;
    public float today;
    public List<TabAnswerEntity> types;

}
