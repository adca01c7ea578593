/*
 * Reports progress as a float value together with a success flag.
 */
package com.belnelin.cdy.activity.callback;

public interface ProgressCallback {
    void onProgress(boolean success, float value);
}
