// Stand-in for the TZ ad SDK's ReporterEngine (outside SDK, not served): starts the reporter module
// (com.tz.sdk.report.module.Reporter) and hands it out; before a start, an inactive reporter that reports nothing.
package com.tz.sdk.core.report;

import android.content.Context;

import adsdk.internal.core.base.report.ReporterError;

import com.tz.sdk.core.device.DeviceBase;
import com.tz.sdk.core.media.MediaBase;

public final class ReporterEngine {
    private static ReporterBase reporter = new ReporterBase();

    public static synchronized ReporterError start(Context context, MediaBase media, DeviceBase device, boolean forTest) {
        try {
            reporter = (ReporterBase) Class.forName("com.tz.sdk.report.module.Reporter")
                    .getConstructor(Context.class, MediaBase.class, DeviceBase.class, boolean.class)
                    .newInstance(context, media, device, forTest);
            return ReporterError.REPORTER_OK;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return ReporterError.REPORTER_NOT_FOUND;
        }
    }

    public static synchronized ReporterBase get() {
        return reporter;
    }
}
