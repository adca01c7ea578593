// Stand-in for Alibaba's UTDevice (device-id SDK, not served): a plainly fake fixed device id.
package com.ta.utdid2.device;

import android.content.Context;

public final class UTDevice {

    public static String getUtdid(Context context) {
        return "standin-utdid";
    }
}
