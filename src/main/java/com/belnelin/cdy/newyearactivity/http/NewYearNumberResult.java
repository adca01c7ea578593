/*
 * Result wrapper whose data field holds one NewYearCurrentSessionEntity describing the current
 * session.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.newyearactivity.entity.NewYearCurrentSessionEntity;

public class NewYearNumberResult extends BaseResult {
    public NewYearCurrentSessionEntity data;
}
