/*
 * Holds one user's entry: two float amounts, the user's icon, id and name, a nested list of
 * HomeZhedieEntity rows, and two boolean display flags.
 */
package com.belnelin.cdy.majiabao.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class HomeBangEntity extends BaseEntity {

    public float num;
    public float totalNum;

    public String userIcon;
    public String userId;
    public String userName;

    public List<HomeZhedieEntity> list;

    public boolean isZhankai;

    public boolean isNoData;
    @Override
    public String toString() {
        // toString reports only the two amounts and the three user fields, leaving out list,
        // isZhankai and isNoData.
        return "TabHomeBangResult{" +
                "num=" + num +
                ", totalNum=" + totalNum +
                ", userIcon='" + userIcon + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
