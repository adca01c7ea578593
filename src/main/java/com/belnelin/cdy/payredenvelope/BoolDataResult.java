/*
 * Result type whose data payload is a boolean, which is false unless set.
 */
package com.belnelin.cdy.payredenvelope;

import com.belnelin.cdy.http.result.BaseResult;

public class BoolDataResult extends BaseResult {

    public boolean data;

}
