// Stand-in for the MSA device-id SDK's MdidSdkHelper (device-id SDK, not served): answers at once with a plainly
// fake fixed OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    public static final String STAND_IN_OAID = "00000000-standin-oaid";

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public String getOAID() {
                    return STAND_IN_OAID;
                }
            });
        }
        return 0;
    }
}
