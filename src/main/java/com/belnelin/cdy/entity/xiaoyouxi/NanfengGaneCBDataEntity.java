/*
 * Data holder for a game result: a game name, a float reward and an int rank position.
 */
package com.belnelin.cdy.entity.xiaoyouxi;

import com.belnelin.cdy.entity.BaseEntity;

public class NanfengGaneCBDataEntity extends BaseEntity {

    public String gameName;//模式二闯关时传gameName和sort
    public float reward;//成功闯关后传
    public int sort;//	闯关排名
}
