/*
 * Builds the token request body from app, device, version, session and time values, adding a fresh
 * request id each time it is serialized.
 */
package com.cmcm.cmgame.account.request;

import android.content.Context;

import com.cmcm.cmgame.account.TokenSession;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.DeviceIdUtils;
import com.cmcm.cmgame.utils.VersionUtils;

import java.util.Random;

public class TokenRequestParams extends RequestParams2 {

    @Override
    public String toRequestString() {
        Context context = AppInfo.getContext();

        // Fields go into the inherited object; addProperty replaces an existing key, so calling
        // this again overwrites values rather than duplicating them.
        gson.addProperty("app_id", AppInfo.getAppId());
        gson.addProperty("device_id", DeviceIdUtils.getDeviceId(context));
        gson.addProperty("client_ver", Integer.toString(VersionUtils.getVersionCode(context)));
        gson.addProperty("client_cn", ""); // 渠道号
        gson.addProperty("client_iid", AppInfo.getClientIid());
        gson.addProperty("token", TokenSession.getInstance().getToken());
        gson.addProperty("uid", Long.toString(AppInfo.getUid()));
        gson.addProperty("restore_payload", TokenSession.getInstance().getRestorePayload());
        // Current time in whole seconds, as a decimal string.
        gson.addProperty("echo_token", Long.toString(System.currentTimeMillis() / 1000));
        gson.addProperty("access_key", "YOUR_ACCESS_KEY");
        gson.addProperty("request_id", generateRequestId());

        return gson.toString();
    }

    private String generateRequestId() {
        // Hex millis, a dash, then a hex random value in [0, Integer.MAX_VALUE); for example 255
        // ms and 10 give "ff-a".
        return Long.toHexString(System.currentTimeMillis()) + "-" + Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
    }
}
