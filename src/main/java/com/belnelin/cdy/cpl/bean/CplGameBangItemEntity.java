/*
 * One ranking row with nickname, icon, integer and float rewards, sort text and userId, plus two
 * boolean flags and a nested list of bottom items.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class CplGameBangItemEntity extends BaseEntity {
    public String nickName;
    public String icon;
    public int reward;
    public float cplReward;
    public String sort;
    public int userId;
    public boolean isNoData;
    public boolean isZhankai;
    public List<CplGameBottomItemDataEntity> cplGameZhedieList;

    public CplGameBangItemEntity() {
    }

    /**
     * Creates a row that carries only the inherited viewType, with every data field left at its
     * default.
     */
    public CplGameBangItemEntity(int viewType) {
        this.viewType = viewType;
    }
}
