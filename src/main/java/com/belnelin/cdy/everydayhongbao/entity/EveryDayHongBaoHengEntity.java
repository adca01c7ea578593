/*
 * Data holder for one record: user, record, video and package ids, type, status, upMoney and
 * timing values.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class EveryDayHongBaoHengEntity extends BaseEntity {
    public int userId;
    public int recordId;
    public int videoId;//视频编号
    public int type;
    public int status;
    public float upMoney;
    public long createTime;
    public long remainderMilSec;//剩余时间毫秒数
    public int nextTime;
    public int redPackageId;
}
