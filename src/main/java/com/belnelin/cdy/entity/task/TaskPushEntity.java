/*
 * Holds a pushed task's id, package, weights, int state codes, the string aaa and an isDown flag.
 * toString prints most of these fields for logs.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskPushEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public int adId;
    public String packageId;
    public int weight;
    public int weightUsed;
    public int doing;
    public int dataType;
    public int todayTask;
    public String aaa;
    public boolean isDown;

    /**
     * Leaves out todayTask and isDown. Only aaa is wrapped in quotes; packageId is printed bare,
     * so a null prints as the word null.
     */
    @Override
    public String toString() {
        return "TaskPushEntity{" +
                "adId=" + adId +
                ", packageId=" + packageId +
                ", weight=" + weight +
                ", weightUsed=" + weightUsed +
                ", doing=" + doing +
                ", dataType=" + dataType +
                ", aaa='" + aaa + '\'' +
                '}';
    }
}
