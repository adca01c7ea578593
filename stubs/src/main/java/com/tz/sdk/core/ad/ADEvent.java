// Stand-in for the TZ ad SDK's ADEvent (outside SDK, not served): the ad events that are reported.
package com.tz.sdk.core.ad;

public enum ADEvent {
    Show, Click, Download_Start, Download_Success, Install_Success, Activated
}
