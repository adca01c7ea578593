/*
 * Ranking payload: the caller's own entry plus the ranked list, same item type.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class CplGameBangEntity extends BaseEntity {
    public CplGameBangItemEntity userRanking;
    public List<CplGameBangItemEntity> list;
}
