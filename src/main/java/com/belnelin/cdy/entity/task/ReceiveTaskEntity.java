/*
 * Holds a single int remaining time, with no behavior.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class ReceiveTaskEntity extends BaseEntity {
    public int remainTime;
}
