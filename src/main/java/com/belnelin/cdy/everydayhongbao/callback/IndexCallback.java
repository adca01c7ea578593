/*
 * Callback reporting a selected position together with an associated object.
 */
package com.belnelin.cdy.everydayhongbao.callback;

public interface IndexCallback {
    void onIndexSelected(Object obj, int index);
}
