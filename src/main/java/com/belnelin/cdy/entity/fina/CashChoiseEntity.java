/*
 * One cash-out option: id, display title, required lingqian and a first-time reward.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class CashChoiseEntity extends BaseEntity {

    public int id;
    public String title;//提现档次显示文字
    public float needLingqian;//需要零钱
    public int firstWithdrawReward;//首次提现奖励
}
