/*
 * Holds a list of TaskRecordEntity together with three int counters: tong, yin and jin.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class TaskRecordListEntity extends BaseEntity {

    public List<TaskRecordEntity> list;
    public int tong;
    public int yin;
    public int jin;
}
