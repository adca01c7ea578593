/*
 * Holds a single logo string on top of the BaseEntity fields.
 */
package com.belnelin.cdy.majiabao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class TabDataEntity extends BaseEntity {
    public String logo;

}
