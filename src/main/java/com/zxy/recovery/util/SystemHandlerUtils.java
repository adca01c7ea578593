/*
 * Tells whether an uncaught-exception handler is the platform's default one. It loads the
 * runtime's internal handler class, chosen by API level, builds an instance by reflection, and
 * compares classes. A new instance is built on every check and nothing is cached. Any failure
 * along the way makes the answer false.
 */
package com.zxy.recovery.util;

import android.os.Build;

import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Constructor;

public class SystemHandlerUtils {

    private static UncaughtExceptionHandler createSystemHandler() {
        try {
            Class<?> systemHandlerClazz;
            if (Build.VERSION.SDK_INT >= 26) {
                // Android 8.0 及以上
                systemHandlerClazz = Class.forName("com.android.internal.os.RuntimeInit$KillApplicationHandler");
            } else {
                // Android 8.0 以下
                systemHandlerClazz = Class.forName("com.android.internal.os.RuntimeInit$UncaughtHandler");
            }
            Constructor<?> systemHandlerConstructor = systemHandlerClazz.getDeclaredConstructor();
            // The constructor is not public; without this, newInstance would throw, the catch
            // would return null, and every check would answer false.
            systemHandlerConstructor.setAccessible(true);
            UncaughtExceptionHandler systemHandler = (UncaughtExceptionHandler) systemHandlerConstructor.newInstance();
            return systemHandler;
        } catch (Throwable e) {
            // Catching Throwable covers a missing class, a missing constructor and access errors,
            // so each of these ends in a null return.
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isSystemHandler(UncaughtExceptionHandler handler) {
        if (handler == null) {
            return false;
        }
        UncaughtExceptionHandler systemHandler = createSystemHandler();
        if (systemHandler != null) {
            // isInstance is also true for subclasses of the platform handler class.
            return systemHandler.getClass().isInstance(handler);
        } else {
            // 无法创建系统处理器时，视为非系统处理器
            return false;
        }
    }

}
