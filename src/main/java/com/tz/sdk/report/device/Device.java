/*
 * Process-wide Device singleton built from DeviceBase and created lazily by whichever of get or
 * form is called first; later calls to either return that same instance and ignore their
 * arguments.
 */
package com.tz.sdk.report.device;

import android.content.Context;

import com.tz.sdk.core.device.DeviceBase;
import com.tz.sdk.core.utils.ClassUtil;

public final class Device extends DeviceBase {

    /**
     * volatile so the double-checked locking in get and form publishes a fully built instance to
     * other threads.
     */
    public static volatile Device mInstance;

    public Device(Context context, String appKey) {
        super(context, appKey);
    }

    public static Device get(Context context) {
        if (mInstance == null) {
            synchronized (Device.class) {
                if (mInstance == null) {
                    mInstance = new Device(context, "");
                }
            }
        }
        return mInstance;
    }

    public static Device form(DeviceBase base) {
        if (mInstance == null) {
            synchronized (Device.class) {
                if (mInstance == null) {
                    mInstance = new Device(base.getContext(), "");
                    ClassUtil.copyFieldValueToSubClass(base, mInstance);
                }
            }
        }
        return mInstance;
    }
}
