// Stand-in for the Weibo 4.x SDK's WbSdk (sign-in/share SDK, not served): Weibo is not available here, so
// install needs nothing.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {

    public static void install(Context context, AuthInfo info) {
    }
}
