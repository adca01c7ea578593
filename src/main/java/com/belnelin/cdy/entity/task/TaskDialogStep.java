package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * Holds one dialog step: an id, a reward, int flags, a long status time, a comment, a type and a
 * todayRight string.
 */
public class TaskDialogStep extends BaseEntity {

    public int stepId;
    public float reward;
    public int showThis;
    public int done;
    public int todayTaskDone;
    public long statusTime;
    public String comment;
    public int stepType;
    public String todayRight;

    public TaskDialogStep() {
    }

    /**
     * Sets only comment and todayRight, so every other field keeps its default of 0, null or
     * false.
     */
    public TaskDialogStep(String comment, String todayRight) {
        this.comment = comment;
        this.todayRight = todayRight;
    }


}
