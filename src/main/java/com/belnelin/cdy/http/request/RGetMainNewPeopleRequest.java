/*
 * Builds the user/newcomer/task request from the base parameters plus one stored flag.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.YdApplication;

public class RGetMainNewPeopleRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainNewPeopleRequest() {
		super(TYPE_NORMAL,0, "user/newcomer/task","");

		// isReceive mirrors the stored sp_new_task_to_select flag, which defaults to false when
		// unset, and is sent as the text "true" or "false".
		mRequestParams.add("isReceive", YdApplication.getInstance().getBoolean("sp_new_task_to_select", false) + "");


		
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
