/*
 * Holds logo, title, step, adId and jumpData, and may nest a list of its own type, which the
 * second constructor alone sets.
 */
package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class TaskTuiListEntity extends BaseEntity {
    public String logo;
    public String title;
    public TaskStepEntity step;
    public List<TaskTuiListEntity> taskTuiListEntity;
    public int adId;  //协议广告id
    public String jumpData;  //跳转地址
    public TaskTuiListEntity() {
    }

    public TaskTuiListEntity(List<TaskTuiListEntity> taskTuiListEntity) {
        this.taskTuiListEntity = taskTuiListEntity;
    }
}
