// Stand-in for the Weibo 4.x SDK's AuthInfo (sign-in/share SDK, not served): the app's key, redirect and scope,
// which the stand-in, with no Weibo, does not use.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
