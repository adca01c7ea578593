/*
 * One envelope row: sender avatar and name, watch status, amount, and the list position the
 * activity sets.
 */
package com.belnelin.cdy.payredenvelope;

import com.belnelin.cdy.entity.BaseEntity;

public class PayRedEnvelopeEntity extends BaseEntity {

    public String faceUrl;
    public String nickName;
    public boolean isWatchFinish;
    public float price;
    public int index;
}
