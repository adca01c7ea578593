/*
 * One configurable welfare item; WelfareFragment fills configDataEntity from the raw configData
 * string, and handleEntityClick picks an action from aim.
 */
package com.belnelin.cdy.welfare.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class WelfareConfigEntity extends BaseEntity {
    public String aim;

    public String aimType;

    public String buttonName;

    public String configData;

    public ConfigDataEntity configDataEntity;

    public String dataType;

    public int id;

    public String logo;

    public String subTitle;

    public String title;
}
