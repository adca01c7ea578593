/*
 * Data holder nesting the current EveryDayHongBaoHengEntity and a list of them.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class EveryDayHongBaoHongbaoEntity extends BaseEntity{
    public EveryDayHongBaoHengEntity currentUpTasks;
    public List<EveryDayHongBaoHengEntity> upTaskVideoList;
}
