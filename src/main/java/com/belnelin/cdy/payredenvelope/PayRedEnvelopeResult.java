/*
 * Response wrapper whose data holds the envelope list, the watched count, and the total.
 */
package com.belnelin.cdy.payredenvelope;

import com.belnelin.cdy.http.result.BaseResult;

public class PayRedEnvelopeResult extends BaseResult {
    private static final long serialVersionUID = 1L;

    public PayRedEnvelopeListEntity data;
}
