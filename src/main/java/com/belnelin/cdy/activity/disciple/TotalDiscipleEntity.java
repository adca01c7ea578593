/*
 * Wraps one list of InviteApprenticeEntity rows in a BaseEntity subclass.
 */
package com.belnelin.cdy.activity.disciple;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

/**
 * 徒弟收益总徒弟列表模型
 */
public class TotalDiscipleEntity extends BaseEntity {
    public List<InviteApprenticeEntity> list;
}
