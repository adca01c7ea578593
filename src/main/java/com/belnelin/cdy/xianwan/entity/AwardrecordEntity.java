/*
 * Plain holder for one award record: public string fields with no logic, found in the awardrecord
 * list of each XianwanBaseResult activity entry.
 */
package com.belnelin.cdy.xianwan.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class AwardrecordEntity extends BaseEntity {
    public String actid;
    public String arank;
    public String awardMoeny;
    public String itime;
    public String keycode;
    public String merid;
    public String money;
    public String unit;
}
