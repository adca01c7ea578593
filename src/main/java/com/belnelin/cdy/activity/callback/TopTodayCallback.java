/*
 * Delivers a TaskTopTodayEntity through its single callbackData method.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.task.TaskTopTodayEntity;

public interface TopTodayCallback {
    void callbackData(TaskTopTodayEntity entity);
}
