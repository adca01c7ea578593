/*
 * Reports per-item string results, then completion, a failure type or cancellation.
 */
package com.belnelin.cdy.callback;

public interface StatusCallback
{
    void onResult(String itemName, String result);
    
    void onDone();
    
    void onFailed(String failType);
    
    void onCancelled();
}
