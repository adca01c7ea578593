/*
 * Data holder for one detail row, carrying a numeric status beside its text label, an amount, a
 * title, a remark, a time and a tip.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class EveryDayDetailListEntity extends BaseEntity {
    public int status;//状态
    public float needLingqian;//需要领取的钱
    public String comment;//领取备注
    public String createTime;//创建时间
    public String cashTitle;//抵用券名称
    public String statusName;//状态的文字描述
    public String tips;//提示语
}
