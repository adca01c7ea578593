/*
 * Receives the list of New Year history records once it is fetched.
 */
package com.belnelin.cdy.newyearactivity.callback;

import com.belnelin.cdy.newyearactivity.entity.NewYearHistoryEntity;

import java.util.List;

public interface HistoryCallback {
    void callBack(List<NewYearHistoryEntity> list);
}
