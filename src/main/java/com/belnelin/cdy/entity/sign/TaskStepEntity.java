package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskStepEntity extends BaseEntity {
//String	comment	奖励说明
//float	reward	奖励金额
//float	addition	加收
    public String comment;
    public float reward;//带小数点
    /**
     * addition is a separate float from reward, and their sum is not stored.
     */
    public float addition;
}
