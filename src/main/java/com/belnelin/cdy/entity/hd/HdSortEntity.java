/*
 * Holds one user's name, avatar URL, recommended-user count and total float income.
 */
package com.belnelin.cdy.entity.hd;

import com.belnelin.cdy.entity.BaseEntity;

public class HdSortEntity extends BaseEntity {
    public String userIdNickName;
    public String userIdFaceUrl;
    public int recomUserNum;
    public float incomeAll;
}
