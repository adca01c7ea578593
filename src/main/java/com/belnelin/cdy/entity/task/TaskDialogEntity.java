package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

/**
 * Holds the data for one task dialog: a jump type and data string, logos, float bonus and reward
 * amounts, int flags, a notice and title, and a done-people count. The ordered steps are kept as
 * TaskDialogStep objects in stepList.
 */
public class TaskDialogEntity extends BaseEntity {
    public int dataType;
    public String jumpData;
    public String adLogo;
    public String icon;
    public int newuser;
    public float newuserAdd;
    public float addReward;
    public int noticeJump;
    public int vip;
    public float vipAdd;
    public float rewardNext;
    public float allReward;
    public int aimType;
    public String adTitle;
    public String notice;
    public List<TaskDialogStep> stepList;
    public int donePeoNum;
}
