/*
 * Data record for one ticket sign entry: owner, ticket id, type and status, a note, timestamps and
 * the user it came from.
 */
package com.belnelin.cdy.entity.cardticket;

import com.belnelin.cdy.entity.BaseEntity;

public class TicketSignEntity extends BaseEntity {

    public int userId;
    public int ticketId;
    public int ticketType;
    public int ticketStatus;
    public String comment;
    public long updateTime;
    public long createTime;
    public String strDate;
    public long startTime;
    public boolean line;//是否被选中
    public int fromUserId;
}
