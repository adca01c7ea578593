// Stand-in for the TZ ad SDK's ADType (outside SDK, not served): the kind of ad requested.
package com.tz.sdk.core.ad;

public enum ADType {
    APP_DOWNLOAD
}
