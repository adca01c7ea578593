/*
 * Tracks a sex-list load: a start call, then the loaded entity or a failure, then an end call.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.SexListEntity;

public interface SexSelectCallback {
    void onSexLoadStart();

    void onSexListLoaded(SexListEntity entity);

    void onSexLoadFailed();

    void onSexLoadEnd();
}
