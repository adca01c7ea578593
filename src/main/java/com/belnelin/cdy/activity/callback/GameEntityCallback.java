/*
 * Hands a NanfengGaneCommenEntity to the listener through one method.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;

public interface GameEntityCallback {
    void onGameEntity(NanfengGaneCommenEntity entity);
}
