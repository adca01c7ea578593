package com.belnelin.cdy.host;

import com.belnelin.cdy.YdApplication;

/**
 * The host's side of the application under Robolectric (named in robolectric.properties).
 * A device always sets ApplicationInfo.nativeLibraryDir; Robolectric leaves it null, so the host
 * sets it before the app starts.
 */
public class HostApplication extends YdApplication {
    @Override
    public void onCreate() {
        if (getApplicationInfo().nativeLibraryDir == null) {
            getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        }
        super.onCreate();
    }
}
