/*
 * Callback contract that hands a list of box entities to its receiver.
 */
package com.belnelin.cdy.newtreasurebox.callback;

import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxEntity;

import java.util.List;

public interface TreasureListCallback {
    void callback(List<NewTreasureBoxEntity> list);
}
