/*
 * Delivers a list of TaskTuiListEntity items in one call.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import java.util.List;

public interface TuiListCallback {
    void callBack(List<TaskTuiListEntity> list);
}
