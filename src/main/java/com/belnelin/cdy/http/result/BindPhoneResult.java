/*
 * Result type whose payload is carried in a BindPhoneEntity data field.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.BindPhoneEntity;

public class BindPhoneResult extends BaseResult {

    public BindPhoneEntity data;
}
