/*
 * Callback contract that hands an untyped object to its receiver.
 */
package com.belnelin.cdy.newtreasurebox.callback;

public interface ObjectCallback {
    void callback(Object o);
}
