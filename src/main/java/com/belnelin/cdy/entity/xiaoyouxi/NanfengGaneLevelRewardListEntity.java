/*
 * Data holder for one level: the game id, its own id, a float reward, a long score and an int
 * status code.
 */
package com.belnelin.cdy.entity.xiaoyouxi;

import com.belnelin.cdy.entity.BaseEntity;

public class NanfengGaneLevelRewardListEntity extends BaseEntity {

    public int gameId;
    public int id;
    public float reward;//		成功闯关后奖励绿豆的数目
    public long score;
    public int status;//		此关卡是否已经完成  0:未解锁,1:未开始,2:已完成,3:解锁了倍翻卡所有关卡
}
