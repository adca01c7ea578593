/*
 * Holds the URL and form parameters of one API call. The constructor joins the host and the action
 * into the URL. It then copies the map that AppHelper builds for the app code, action and params
 * into a fresh RequestParams. Subclasses can add their own fields only after super returns, so
 * those fields come after the common ones; getUrl and getRequestParams return both.
 */
package com.belnelin.cdy.http.request;

import com.loopj.android.http.RequestParams;
import com.belnelin.cdy.common.BetConstants;
import com.belnelin.cdy.manager.AppHelper;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public class AnRequestBase implements BetConstants, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Taken from the cdy.server system property, or the default host when that property is not
	 * set, and read once when the class loads.
	 */
	public static final String DEFAULT_HTTP_HOST_ADDRESS = System.getProperty("cdy.server", "https://".concat("api.service.example"));

	protected static int TYPE_NORMAL = 0,TYPE_BENDIIP = 3,TYPE_TING = 4,TYPE_QINGYA = 5,TYPE_XIAOTING = 6,
			TYPE_ZHAOZHENG = 7;

	protected String mUrl;
	protected RequestParams mRequestParams;
	protected String mAction;
	protected JSONObject mJson;

	public AnRequestBase(int type, int app, String action, String params) {
		mAction = action;
		mUrl = DEFAULT_HTTP_HOST_ADDRESS + "/" + action;

		mRequestParams = new RequestParams();
		Map<String, String> maps = AppHelper.getInstance().buildRequestParams(app, action, "api", params);

		for (Map.Entry<String, String> entry : maps.entrySet()) {
			mRequestParams.add(entry.getKey(), entry.getValue());
		}
	}

	public String getUrl() {
		return mUrl;
	}

	public RequestParams getRequestParams() {
		return mRequestParams;
	}
}
