/*
 * Payment order parameters held as strings: app id, nonce, partner id, prepay id, timestamp, sign
 * and an order info string.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class OrderEntity extends BaseEntity {

    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;
    public String orderInfoStr;
}
