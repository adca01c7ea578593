/*
 * Reports a level reward entry together with its position in the list.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;

public interface LevelRewardCallback {
    void onLevelReward(NanfengGaneLevelRewardListEntity entity, int position);
}
