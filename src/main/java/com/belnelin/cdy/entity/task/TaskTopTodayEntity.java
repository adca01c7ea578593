/*
 * Holds a type, a times count and three boolean flags for today's top task. toString prints all
 * five fields.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskTopTodayEntity extends BaseEntity {
    public int type;
    public int getTimes;
    public boolean getReward;
    public boolean signToday;
    public boolean done;

    /**
     * Prints the fields in declaration order, with booleans shown as true or false.
     */
    @Override
    public String toString() {
        return "TaskTopTodayEntity{" +
                "type=" + type +
                ", getTimes=" + getTimes +
                ", getReward=" + getReward +
                ", signToday=" + signToday +
                ", done=" + done +
                '}';
    }
}
