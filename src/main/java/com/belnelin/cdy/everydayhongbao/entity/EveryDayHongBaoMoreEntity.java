/*
 * Data holder that only wraps a list of EveryDayHongBaoConfigEntity.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class EveryDayHongBaoMoreEntity extends BaseEntity {
    public List<EveryDayHongBaoConfigEntity> upTaskMoreList;
}
