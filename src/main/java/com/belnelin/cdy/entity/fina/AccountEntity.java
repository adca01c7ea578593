/*
 * Account balances in two units, each with a matching _send amount.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class AccountEntity extends BaseEntity {

    public float hulubi;
    public int huludou;
    public float hulubi_send;
    public int huludou_send;
}
