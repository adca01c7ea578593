// Stand-in for the TZ ad SDK's ClassUtil (outside SDK, not served): copies a base object's fields into a subclass object.
package com.tz.sdk.core.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class ClassUtil {

    public static void copyFieldValueToSubClass(Object base, Object sub) {
        for (Class<?> c = base.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (!c.isInstance(sub)) {
                continue;
            }
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(sub, field.get(base));
                } catch (IllegalAccessException e) {
                    LogUtil.error("TZSDK_ClassUtil_copy", e.toString(), false);
                }
            }
        }
    }
}
