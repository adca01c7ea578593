package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.BaseEntity;

//vip 签到的 List  互动分红
//    [{'id':int,'day':1,'img':'url',status:'0','money':1.2,'costTask':92,'showDay':'1/30','signStatus':1}]
//    成长中心-签到接口           signStatus是0 到 我要互动页面（任务墙 ） status  1 领取， 0 进度
public class SignHongbaoEntity extends BaseEntity  {
    public int id;
    public int day;
    public String img;
    public int status;
    public long createTime;
    public float money;
    public int costTask;
    public String showDay;
    /**
     * signStatus 0 sends the user to the task wall, and showDay is text such as 1/30.
     */
    public int signStatus;
}
