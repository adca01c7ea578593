package com.belnelin.cdy.entity.star;

import com.belnelin.cdy.entity.JumpEntity;

public class TabStarTaskEntity extends JumpEntity {
    public int taskId;
    /**
     * orderId counts from 0.
     */
    public int orderId;//任务排序号，0开始
    public String icon;//任务小图
    public String title;//任务标题
    public String subTitle;//任务进度
    public String btnContent;//任务按钮
    public float lingqianNum;//领钱币
    /**
     * status 0 means to do, 1 means ready to claim, and 2 means done.
     */
    public int status;//任务状态(0我要做1我要领取2已完成)
    /**
     * version 2 means self download and 4 means blocked, per the notes below.
     */
    public int version;
//    {
//        "taskId": 代领任务所需用户id,
//            "orderId": 代领任务排序，
//            "icon": 任务图标，
//            "title": 任务标题，
//            "subTitle": 当前领取进度，
//            "btnContent": 任务下注说明
//            "lingqianNum": 领到的是钱币，
//            "status": 任务状态(0我要做1我要领取2已完成)
//            "version": 1  // 版本，2:自主下载，3shanji,4屏蔽
//    }
}
