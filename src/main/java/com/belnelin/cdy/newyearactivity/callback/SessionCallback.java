/*
 * Receives the current session entity, then the code, then the message, the reverse of
 * SecondCallback's order.
 */
package com.belnelin.cdy.newyearactivity.callback;

import com.belnelin.cdy.newyearactivity.entity.NewYearCurrentSessionEntity;

public interface SessionCallback {

    void callBack(NewYearCurrentSessionEntity result, int code, String message);
}
