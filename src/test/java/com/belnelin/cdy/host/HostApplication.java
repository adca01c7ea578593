package com.belnelin.cdy.host;

import com.belnelin.cdy.YdApplication;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's side of the application under Robolectric (named in robolectric.properties).
 * A device always sets ApplicationInfo.nativeLibraryDir; Robolectric leaves it null, so the host
 * sets it before the app starts. A device also starts each run in a new process, while Robolectric
 * keeps one process and makes a new Application per test: the app's kept instance is cleared, so
 * that YdApplication.getInstance() is this run's application, and FileProvider's cached roots go. The app's server setting is pointed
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
            // FileProvider keeps each authority's roots in a static cache, made once per process on a
            // device; here each test has its own data folder, so the roots are made anew.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
