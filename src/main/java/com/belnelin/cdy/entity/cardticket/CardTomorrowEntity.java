/*
 * Tomorrow's voucher summary: an amount, a has-voucher flag and the voucher list.
 */
package com.belnelin.cdy.entity.cardticket;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class CardTomorrowEntity extends BaseEntity {

    public float num;//金额
    public boolean havaV;//是否有卡券
    public List<TicketEntity> adVouchers;//卡券
}
