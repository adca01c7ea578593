/*
 * State that WelfareFragment parses from an item's configData JSON to decide what a click does.
 */
package com.belnelin.cdy.welfare.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class ConfigDataEntity extends BaseEntity {
    public int count;

    public boolean isCanDo;

    public long time;

    public String tipsMsg;

    public int todayCount;

}
