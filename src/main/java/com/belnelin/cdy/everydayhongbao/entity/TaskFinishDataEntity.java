/*
 * Data holder for a task's details: title, ids, source code, logo, old and new rewards, comment
 * and step name.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskFinishDataEntity extends BaseEntity {
    public String title;//任务标题
    public long passTime;//上次任务时间
    public int adId;
    public int experienceId;//体验编号
    public int dataSource;//接入方代码
    public String logo;
    public float newReward;//新奖励
    public float reward;//上次奖励
    public String comment;
    public String adStepName;
}
