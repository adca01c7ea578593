/*
 * One lottery prize option: id, title, icon, huludou cost and money amount.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class LotteryCostEntity extends BaseEntity {

    public int id;
    public String title;
    public String icon;
    public long needHuludou;
    public float money;//金额
}
