/*
 * Receives a TaskCplRewardEntity once a reward result is available.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.task.TaskCplRewardEntity;

public interface CplRewardCallback {
    void onCplReward(TaskCplRewardEntity entity);
}
