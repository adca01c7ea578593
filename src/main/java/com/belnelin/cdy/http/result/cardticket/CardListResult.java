/*
 * Adds to BaseResult a public data field holding a list of TicketEntity items.
 */
package com.belnelin.cdy.http.result.cardticket;

import com.belnelin.cdy.entity.cardticket.TicketEntity;
import java.util.List;
import com.belnelin.cdy.http.result.BaseResult;

/**
 * aid/getHaveVoucherList 的结果：今日可用的奖励卡。
 */
public class CardListResult extends BaseResult {
    public List<TicketEntity> data;
}
