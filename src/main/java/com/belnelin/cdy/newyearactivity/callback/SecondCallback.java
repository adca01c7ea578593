/*
 * Receives a NewYearSecondEntity result together with a message and an integer code.
 */
package com.belnelin.cdy.newyearactivity.callback;

import com.belnelin.cdy.newyearactivity.entity.NewYearSecondEntity;

public interface SecondCallback {

    void callBack(NewYearSecondEntity result, String message, int code);
}
