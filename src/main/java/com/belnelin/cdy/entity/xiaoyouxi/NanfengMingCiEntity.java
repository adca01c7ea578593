/*
 * Data holder for a reward attached to the rank range from begin to end within one game.
 */
package com.belnelin.cdy.entity.xiaoyouxi;

import com.belnelin.cdy.entity.BaseEntity;

public class NanfengMingCiEntity extends BaseEntity {
    public int begin;
    public long createTime;
    public int end;//排名范围
    public int gameId;
    public int id;
    public float reward;
}
