// Stand-in for the cmgame mini-game SDK's DeviceIdUtils (outside SDK, not served): a plainly fake fixed device id.
package com.cmcm.cmgame.utils;

import android.content.Context;

public final class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        return "standin-device-id";
    }
}
