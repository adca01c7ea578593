/*
 * Holds num, icon and title strings; the int constructor sets only the inherited viewType field
 * and leaves those strings null.
 */
package com.belnelin.cdy.entity.home;

import com.belnelin.cdy.entity.BaseEntity;

public class HomeZhedieEntity extends BaseEntity {

    public String num;
    public String icon;
    public String title;

    public HomeZhedieEntity() {
    }

    public HomeZhedieEntity(int viewType) {
        this.viewType = viewType;
    }

}
