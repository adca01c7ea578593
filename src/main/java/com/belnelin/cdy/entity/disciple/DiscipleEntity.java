/*
 * Summary of one entry with counts, avatar, nickname, total income and its income entries; the
 * second constructor also sets the viewType inherited from BaseEntity.
 */
package com.belnelin.cdy.entity.disciple;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class DiscipleEntity extends BaseEntity {

    public int id;
    public int num;
    public int validNumAll;
    public String userIdFaceUrl;//头像

    public float incomeAll;//累计收入
    public String userIdNickName;
    /**
     * Starts as an empty list, so a default-built object holds no null here until the second
     * constructor replaces it.
     */
    public List<DiscipleChidrensEntity> recomIncomList = new ArrayList<>();
    public int status;
    public boolean isOpen;

    public DiscipleEntity() {

    }

    /**
     * The id argument goes into num, not id, so id stays 0; the list is stored as passed, not
     * copied.
     */
    public DiscipleEntity(int id, int validIdAll, String imgUrl, String name, float income, List<DiscipleChidrensEntity> list, int viewTypeHeard) {
        this.num = id;
        this.validNumAll = validIdAll;
        this.userIdFaceUrl = imgUrl;
        this.incomeAll = income;
        this.userIdNickName = name;
        this.recomIncomList = list;
        this.viewType = viewTypeHeard;
    }
}
