/*
 * Holds a hidden push entry: an ad id, the weight used and a long disposeAt time. toString prints
 * all three fields.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskPushHideEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public int adId;
    public int weightUsed;
    public long disposeAt;

    @Override
    public String toString() {
        return "TaskPushHideEntity{" +
                "adId=" + adId +
                ", weightUsed=" + weightUsed +
                ", disposeAt=" + disposeAt +
                '}';
    }
}
