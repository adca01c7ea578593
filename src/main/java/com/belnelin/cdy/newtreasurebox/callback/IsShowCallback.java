/*
 * Callback contract that hands one is-show entity to its receiver.
 */
package com.belnelin.cdy.newtreasurebox.callback;

import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxIsShowEntity;

public interface IsShowCallback {
    void callback(NewTreasureBoxIsShowEntity entity);
}
