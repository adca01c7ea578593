/*
 * Holds one list item's id, title, icon, type, reward, description and jump data; the int
 * constructor sets only the inherited viewType and leaves every other field at its default.
 */
package com.belnelin.cdy.entity.home;

import com.belnelin.cdy.entity.BaseEntity;

public class TabHomeDoingListEntity extends BaseEntity {

    public int id;
    public String title;
    public String icon;
    public int type;
    public String reward;
    public String desc;
    public String jumpData;

    /**
     * Quotes the string fields but prints id and type without quotes, since those two are ints.
     */
    @Override
    public String toString() {
        return "TabHomeDoingListEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", type=" + type +
                ", reward='" + reward + '\'' +
                ", desc='" + desc + '\'' +
                ", jumpData='" + jumpData + '\'' +
                '}';
    }

    /**
     * Leaves every field, viewType included, as BaseEntity initializes it.
     */
    public TabHomeDoingListEntity() {
    }

    public TabHomeDoingListEntity(int viewType) {
        this.viewType = viewType;
    }
}
