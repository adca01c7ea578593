/*
 * One prompt step with a reward, an additional amount and a comment text. TaskTuiListEntity holds
 * one of these in its step field.
 */
package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * 提示步骤
 */

public class TaskStepEntity extends BaseEntity {


    public float reward;
    public float addition;
    public String comment;
}
