/*
 * Holds sign settings: task and video counts plus task, card and sign rewards as floats.
 */
package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskSignConfigEntity extends BaseEntity {
   public int task_count;
   public float reward_task;
   public float reward_card;
   public float reward_sign;
   public int video_count;
}
