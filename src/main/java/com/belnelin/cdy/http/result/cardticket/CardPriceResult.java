package com.belnelin.cdy.http.result.cardticket;

import com.belnelin.cdy.http.result.BaseResult;

/**
 * aid/getHaveVoucher 的结果：可用奖励卡金额。
 */
public class CardPriceResult extends BaseResult {
    public float data;
}
