/*
 * One won lottery item with title, where to get it, redeem code and password, time and status.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class MyLotteryListEntity extends BaseEntity {

    public int id;
    public String title;
    public String addr;//获得地址
    public String cardId;//兑换码
    public String cardPassword;//兑换密码
    public String createTime;
    public int status;
}
