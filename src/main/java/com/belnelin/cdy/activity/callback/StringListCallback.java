package com.belnelin.cdy.activity.callback;

import java.util.List;

public interface StringListCallback {
    void onStringsLoaded(List<String> list);

    default void onFinished() {
    }
}
