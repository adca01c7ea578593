package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * One makeup-sign card; status 1 means done but still to be claimed.
 */
public class ReissueTicketEntity extends BaseEntity {
    public int doneTaskNum;//已完成任务数
    public int consumeTaskNum;//消费任务数
    public int sort;//2红包补签  1金额补签
    public int status;//0:未完成 1:已完成（1:时需要领取）
}
