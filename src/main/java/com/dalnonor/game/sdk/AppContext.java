/*
 * Static holder for the host's application context, set by init inside this package and null until
 * then.
 */
package com.dalnonor.game.sdk;

import android.content.Context;

/**
 * 宿主 Application 的 Context。
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    static void init(Context app) {
        // Storing the application context keeps a passed activity from being held statically.
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
