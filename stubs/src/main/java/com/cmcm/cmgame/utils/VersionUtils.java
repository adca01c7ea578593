// Stand-in for the cmgame mini-game SDK's VersionUtils (outside SDK, not served): the app's version code.
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
