/*
 * Variant of StringListLoadCallback whose onFinished defaults to doing nothing. That leaves
 * onStringsLoaded as the only abstract method, so a lambda can implement it.
 */
package com.belnelin.cdy.activity.callback;

public interface StringListCallback extends StringListLoadCallback {
    @Override
    default void onFinished() {
    }
}
