/*
 * Lottery entry holding an id and a comment text.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class GoLotteryEntity extends BaseEntity {

    public String comment;
    public int id;
}
