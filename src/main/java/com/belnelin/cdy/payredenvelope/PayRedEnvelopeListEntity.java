/*
 * List response body: the envelopes in display order, the watched-video count, and the total
 * earned.
 */
package com.belnelin.cdy.payredenvelope;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class PayRedEnvelopeListEntity extends BaseEntity {

    public List<PayRedEnvelopeEntity> alipayHongbaoList;
    public int alreadyWatchNum;
    public float totalLingqian;
}
