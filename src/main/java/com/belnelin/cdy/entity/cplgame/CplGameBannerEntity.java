/*
 * One banner line: a nickname, an icon and a reward amount.
 */
package com.belnelin.cdy.entity.cplgame;

import com.belnelin.cdy.entity.BaseEntity;

public class CplGameBannerEntity extends BaseEntity {

    public String nickName;
    public String icon;
    public float reward;
}
