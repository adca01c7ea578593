/*
 * Holds a user's vouchers grouped by day and by use state, as lists of ticket and ticket sign
 * records.
 */
package com.belnelin.cdy.entity.cardticket;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class CardEntity extends BaseEntity {

    public List<TicketEntity> today;//今日卡券
    public List<TicketEntity> tomorrow;//明日卡券
    public List<TicketSignEntity> unUse;
    public List<TicketSignEntity> alreadyUse;
    public List<TicketEntity> before;//往期卡券
}
