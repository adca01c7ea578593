package com.belnelin.cdy.host;

import com.belnelin.cdy.YdApplication;

import java.lang.reflect.Field;

/**
 * The host's side of the application under Robolectric (named in robolectric.properties).
 * A device always sets ApplicationInfo.nativeLibraryDir; Robolectric leaves it null, so the host
 * sets it before the app starts. A device also starts each run in a new process, while Robolectric
 * keeps one process and makes a new Application per test: the app's kept instance is cleared, so
 * that YdApplication.getInstance() is this run's application. The app's server setting is pointed
 * at the host's stand-in server before any of the app's classes read it.
 */
public class HostApplication extends YdApplication {
    @Override
    public void onCreate() {
        if (getApplicationInfo().nativeLibraryDir == null) {
            getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        }
        Host.server();
        try {
            Field instance = YdApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
