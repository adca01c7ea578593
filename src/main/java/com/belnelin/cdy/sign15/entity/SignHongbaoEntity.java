/*
 * One red-packet slot, holding an id, an image, an amount, an activation status, a sign state, a
 * task cost, a day number, a display label and a creation timestamp.
 */
package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class SignHongbaoEntity extends BaseEntity {
    public int id;
    public String img;//图片
    public float money;//金额
    public int status; // 0-未激活  1-已激活  2-已开通
    public int signStatus;//是否已签到
    public int costTask;//消耗任务数
    public int day;
    public String showDay;
    public long createTime;
}
