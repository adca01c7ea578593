/*
 * Builds a request for "user/recom/getActivityPopup"; its constructor does nothing beyond calling
 * the base constructor.
 */
package com.belnelin.cdy.http.request.home;

import com.belnelin.cdy.http.request.AnRequestBase;

public class ActivityPopupRequest extends AnRequestBase {

    public ActivityPopupRequest() {
        super(TYPE_NORMAL, 0, "user/recom/getActivityPopup", "");
    }
}
