/*
 * Holds one user's entry with two float amounts, an id, a name and an icon, plus a nested list
 * that is null until set and two boolean flags that default to false.
 */
package com.belnelin.cdy.entity.home;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class HomeBangEntity extends BaseEntity {

    public String userId;
    public float num;
    public float totalNum;

    public boolean isZhankai;

    public boolean isNoData;
    public String userName;


    public String userIcon;


    public List<HomeZhedieEntity> list;

    /**
     * Prints under the label TabHomeBangResult and leaves out isZhankai, isNoData and list.
     */
    @Override
    public String toString() {
        return "TabHomeBangResult{" +
                "num=" + num +
                ", totalNum=" + totalNum +
                ", userIcon='" + userIcon + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
