/*
 * One recommended task entry, holding a title, a jump URL, an image, the rewards, a completion
 * count, a type code, an ad id and an attached step. The class also works as a wrapper: the list
 * constructor fills only taskTuiListEntity with nested entries and leaves every other field at its
 * default.
 */
package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

/**
 * 广告列表
 */

public class TaskTuiListEntity extends BaseEntity {
    public String title;//名称
    public String jumpData;//跳转url
    public String logo;//图片
    public float reward;//奖励
    public float newReward;//新人奖励
    public int donePeoNum;//已完成任务人数
    public int dataType;//1广告任务，2新人任务，3试玩任务，4视频任务 5吐槽
    public int adId;
    public boolean isFinsh;
    public String adStepName;

    /**
     * Nested entries of this same type. The one-argument constructor sets this list, and the empty
     * constructor leaves it null.
     */
    public List<TaskTuiListEntity> taskTuiListEntity;//推荐

    public TaskStepEntity step;

    public TaskTuiListEntity() {
    }

    public TaskTuiListEntity(List<TaskTuiListEntity> taskTuiListEntity) {
        this.taskTuiListEntity = taskTuiListEntity;
    }
}
