/*
 * Adds to BaseResult a public data field holding one CardTomorrowEntity.
 */
package com.belnelin.cdy.http.result.cardticket;

import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.http.result.BaseResult;

/**
 * aid/getIsAddVoucher 的结果：明日可得的奖励卡。
 */
public class CardTomorrowResult extends BaseResult {
    public CardTomorrowEntity data;
}
