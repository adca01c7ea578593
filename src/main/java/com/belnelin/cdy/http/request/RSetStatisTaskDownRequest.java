/*
 * Reports a download for one aid to aduserRecord/download, along with the device id.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.YdApplication;

public class RSetStatisTaskDownRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RSetStatisTaskDownRequest(int aid) {
		super(TYPE_NORMAL, 0, "aduserRecord/download", "");

		mRequestParams.add("aid", "" + aid);
		// The + "" turns a null device id into the text "null" instead of passing null to the
		// parameter set.
		mRequestParams.add("deviceId", YdApplication.getInstance().getPhoneDeviceId() + "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
