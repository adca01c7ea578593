/*
 * Data holder for a ranking board: an end time, rank-range rewards, the sorted rows and one extra
 * row kept separately in user.
 */
package com.belnelin.cdy.entity.xiaoyouxi;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class NanfengDaBangEntity extends BaseEntity {

    public long endTime;

    public List<NanfengMingCiEntity> reward;

    public List<NanfengPaihangEntity> sort;

    public NanfengPaihangEntity user;
}
