/*
 * Callback contract that hands a list of auto entities to its receiver.
 */
package com.belnelin.cdy.newtreasurebox.callback;

import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxAutoEntity;

import java.util.List;

public interface AutoListCallback {
    void callback(List<NewTreasureBoxAutoEntity> list);
}
