/*
 * Response wrapper that adds to BaseResult a data field holding a list of ReissueTicketEntity
 * items.
 */
package com.belnelin.cdy.sign15.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.sign15.entity.ReissueTicketEntity;

import java.util.List;

public class ReissueTicketResult extends BaseResult {
    public List<ReissueTicketEntity> data;
}
