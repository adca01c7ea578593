/*
 * Delivers a loaded list of strings, then signals that loading has finished.
 */
package com.belnelin.cdy.activity.callback;

import java.util.List;

public interface StringListLoadCallback {
    void onStringsLoaded(List<String> list);

    void onFinished();
}
