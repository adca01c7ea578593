package com.belnelin.cdy.activity.callback;

import java.util.List;

public interface ListCallback {
    void onResult(List<String> list);

    void onFail();
}
