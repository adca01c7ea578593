/*
 * Result type whose public data field carries one WelfareDakaEntity.
 */
package com.belnelin.cdy.welfare.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.welfare.entity.WelfareDakaEntity;

public class WelfareDakaResult extends BaseResult {
    public WelfareDakaEntity data;
}
