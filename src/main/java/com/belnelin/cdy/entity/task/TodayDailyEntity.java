/*
 * Plain data holder for one daily task: progress toward a required count, a status flag, a type
 * code and a float reward.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TodayDailyEntity extends BaseEntity {

    public float alreadyDoneNum;//今天已完成的数量
    public String description;//	描述
    public float requiretTotalNum;//	要求完成的数量
    public int status;//	是否完成
    public int type;//	1签到2分享3参与5次抽奖活动
    public float reward;
}
