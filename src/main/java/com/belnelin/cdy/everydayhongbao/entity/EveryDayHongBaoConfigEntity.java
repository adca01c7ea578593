package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class EveryDayHongBaoConfigEntity extends BaseEntity {
    public int type;//类型
    public int doneNum;//已完成次数
    public int doneStatus;//是否已领取
    public String icon;//icon
    public int standardNum;//标准次数
    public String tip;//提示
    public String title;//标题
    public float upReward;//升级奖励
}
