/*
 * Opened-envelope data: receiver rows plus the received count and the total count, shown as
 * num/totalNum.
 */
package com.belnelin.cdy.payredenvelope;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class PayRedEnvelopeOpenListEntity extends BaseEntity {

    public List<PayRedEnvelopeOpenEntity> receiveDetailList;
    public int num;
    public int totalNum;
}
