// Stand-in for the TZ ad SDK's ReporterBase (outside SDK, not served): base of the ad event reporter.
package com.tz.sdk.core.report;

import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADModel;

public class ReporterBase<M, D> {
    public boolean mActivated;
    public M mMedia;
    public D mDevice;
    public boolean mForTest;

    /** 上报模块已激活、媒体和设备信息都在时才上报 */
    public boolean onAdEvent(ADEvent event, ADModel adModel) {
        return mActivated && mMedia != null && mDevice != null;
    }

    public void getConfig() {
    }
}
