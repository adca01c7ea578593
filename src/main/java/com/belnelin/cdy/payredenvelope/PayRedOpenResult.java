/*
 * Response wrapper for opening an envelope; its data carries the receiver list and the counts.
 */
package com.belnelin.cdy.payredenvelope;

import com.belnelin.cdy.http.result.BaseResult;

public class PayRedOpenResult extends BaseResult {

    public PayRedEnvelopeOpenListEntity data;
}
