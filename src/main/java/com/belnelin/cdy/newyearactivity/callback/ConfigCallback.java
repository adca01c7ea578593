/*
 * Receives the New Year activity configuration once it has been loaded.
 */
package com.belnelin.cdy.newyearactivity.callback;

import com.belnelin.cdy.newyearactivity.entity.NewYearConfigEntity;

public interface ConfigCallback {

    void callBack(NewYearConfigEntity config);
}
