/*
 * Result type whose data field carries a DerivativeObjectEntity payload.
 */
package com.belnelin.cdy.http.result;

public class DerivativeListResult extends BaseResult {

    public DerivativeObjectEntity data;
}
