// Stand-in for the TZ ad SDK's DeviceBase (outside SDK, not served): the device the reporter reports for.
package com.tz.sdk.core.device;

import android.content.Context;
import android.os.Build;

public class DeviceBase {
    public transient Context context;
    public String uuid;
    public String model = Build.MODEL;
    public String osVersion = Build.VERSION.RELEASE;

    public DeviceBase(Context context, String uuid) {
        this.context = context;
        this.uuid = uuid;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public String toString() {
        return "Device{uuid='" + uuid + "', model='" + model + "', osVersion='" + osVersion + "'}";
    }
}
