// Stand-in for the Moku task SDK's MokuHelper (offer-wall SDK, not served): init records its arguments; the main
// page is the plain stand-in wall page, and it needs startSdk first.
package com.fendasz.moku.planet.helper;

import android.app.Activity;
import android.content.Context;

import com.fendasz.moku.planet.exception.MokuException;

import standin.offerwall.OfferWallActivity;

public final class MokuHelper {
    static Context context;
    static String oaid;
    static String userId;

    public static void initSdk(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static void initOaid(String id) {
        oaid = id;
    }

    public static void startSdk(Activity activity, String id, String phone, String extra) throws MokuException {
        if (context == null) {
            throw new MokuException("Moku sdk not initialised");
        }
        userId = id;
    }

    public static void startMokuMainActivity(Activity activity) throws MokuException {
        if (userId == null) {
            throw new MokuException("Moku sdk not started");
        }
        OfferWallActivity.open(activity, OfferWallActivity.class, "Moku task wall (stand-in)", userId);
    }
}
