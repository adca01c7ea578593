/*
 * Records device identifiers at user/device/record. Each String argument is appended as given
 * after the base parameters, in the order shown, and the whole request is then logged.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RSetDeviceRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RSetDeviceRequest(String deviceId, String serialNo, String subId, String androidId, String deviceModel, String simState, String comment) {
		super(TYPE_NORMAL,0, "user/device/record","");

		mRequestParams.add("deviceId", deviceId);
		mRequestParams.add("serialNo", serialNo);
		mRequestParams.add("subId", subId);
		mRequestParams.add("androidId", androidId);
		mRequestParams.add("deviceModel", deviceModel);
		mRequestParams.add("simState", simState);
		// idfa has no matching argument and is always filled with the same fixed value.
		mRequestParams.add("idfa", "");
		mRequestParams.add("comment", comment);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
