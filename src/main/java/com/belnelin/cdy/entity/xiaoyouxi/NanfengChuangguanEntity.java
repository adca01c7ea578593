/*
 * Data holder that pairs a list of per-level reward entries with a long score and the received and
 * total cash amounts.
 */
package com.belnelin.cdy.entity.xiaoyouxi;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class NanfengChuangguanEntity extends BaseEntity {

    public List<NanfengGaneLevelRewardListEntity> levels;
    public float receiveReward;// 已领取多少现金
    public long score;// 当前拥有多少分数
    public float totalReward;//   总共可领取多少现金
}
