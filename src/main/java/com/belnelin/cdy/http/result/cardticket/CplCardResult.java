/*
 * Adds to BaseResult a public data field holding one TaskCplCardTicketEntity.
 */
package com.belnelin.cdy.http.result.cardticket;

import com.belnelin.cdy.entity.task.TaskCplCardTicketEntity;
import com.belnelin.cdy.http.result.BaseResult;

/**
 * aid/getHaveVouchersToday 的结果：游戏任务今日可用的金牌卡。
 */
public class CplCardResult extends BaseResult {
    public TaskCplCardTicketEntity data;
}
