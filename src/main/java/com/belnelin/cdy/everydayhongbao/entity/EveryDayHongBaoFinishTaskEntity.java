/*
 * Data holder for a task's progress, with type, doneNum against standardNum, and a nested
 * TaskFinishDataEntity.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class EveryDayHongBaoFinishTaskEntity extends BaseEntity {
    public int type;//类型
    public float upMoney;
    public int doneStatus;//完成状态
    public int standardNum;
    public int doneNum;
    public TaskFinishDataEntity ex;
}
