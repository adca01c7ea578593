/*
 * Saves the user's gender, age and job codes to user/info/save. Each int is appended after the
 * base parameters as its decimal string.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetSexPostRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetSexPostRequest(int gender, int age, int job) {
        super(TYPE_NORMAL, 0, "user/info/save", "");
        mRequestParams.add("gender", "" + gender);
        mRequestParams.add("age", "" + age);
        mRequestParams.add("job", "" + job);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
