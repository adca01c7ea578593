/*
 * Builds a normal request with no parameters. Its path sits under task rather than taskSign,
 * namely task/getlotteryCanGet. Construction logs the action and the URL with its query string.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 签到有奖 获取 签到和抽奖奖励
 */

public class RGetSignRewardRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	/**
	 * 签到有奖 获取 签到和抽奖奖励
	 */
	public RGetSignRewardRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "task/getlotteryCanGet", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
