/*
 * Entity that holds the two text parts of a toast message.
 */
package com.belnelin.cdy.payredenvelope;

import com.belnelin.cdy.entity.BaseEntity;

public class CommenCSJToastEntity extends BaseEntity {

    public String firstTip;  //toast 前半部分
    public String lastTips;  //toast 后半部分

}
