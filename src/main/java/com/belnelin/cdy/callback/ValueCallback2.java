/*
 * Receives position changes and float or long values keyed by an int id.
 */
package com.belnelin.cdy.callback;

public interface ValueCallback2 {

    public void onPositionChanged(int index);

    public void onFloatValue(int id,float value);

    public void onLongValue(int id,long value);

}
