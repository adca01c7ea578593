/*
 * Reports the start, typed result or error of loading a given Uri.
 */
package com.belnelin.cdy.callback;

import android.net.Uri;

public interface UriLoadCallback<T>
{
    void onStarted(Uri uri);
    
    void onLoaded(Uri uri, T result);
    
    void onError(Uri uri, Throwable throwable);
}
