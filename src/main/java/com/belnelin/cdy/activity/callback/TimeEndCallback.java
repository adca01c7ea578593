/*
 * Signals a time end and passes an untyped Object that the receiver must cast.
 */
package com.belnelin.cdy.activity.callback;

public interface TimeEndCallback {
    void timeEnd(Object obj);
}
