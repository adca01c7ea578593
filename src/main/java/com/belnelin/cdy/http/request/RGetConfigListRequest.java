/*
 * Asks config/getConfigByKey for several config keys, which are sent together as one JSON array
 * string in the keys parameter.
 */
package com.belnelin.cdy.http.request;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RGetConfigListRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetConfigListRequest(String[] keys) {
		super(TYPE_NORMAL,0, "config/getConfigByKey","");

		List<String> keysE = new ArrayList<>();
		// An empty array adds no keys parameter at all, while {"a","b"} sends ["a","b"].
		if(keys.length > 0){
			for (int i = 0; i < keys.length; i++) {
				keysE.add(keys[i]);
			}

			mRequestParams.add("keys", JSON.toJSONString(keysE));
		}
		
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
