/*
 * Result type whose data payload is a float, which is 0 unless set.
 */
package com.belnelin.cdy.payredenvelope;

import com.belnelin.cdy.http.result.BaseResult;

public class FloatDataResult extends BaseResult {

    public float data;

}
