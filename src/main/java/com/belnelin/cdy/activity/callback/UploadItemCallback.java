/*
 * Reports an upload item together with its position in the list.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.task.TaskUploadItemEntity;

public interface UploadItemCallback {
    void onUploadItem(TaskUploadItemEntity entity, int position);
}
