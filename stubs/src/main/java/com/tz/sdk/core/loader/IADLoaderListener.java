// Stand-in for the TZ ad SDK's IADLoaderListener (outside SDK, not served): what a load reports.
package com.tz.sdk.core.loader;

import com.tz.sdk.core.ad.ADError;

public interface IADLoaderListener {
    void onAdFailed(ADError error);
}
