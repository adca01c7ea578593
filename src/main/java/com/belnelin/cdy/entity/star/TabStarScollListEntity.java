package com.belnelin.cdy.entity.star;

import com.belnelin.cdy.entity.JumpEntity;

public class TabStarScollListEntity extends JumpEntity {
    /**
     * time is ready-made display text, not a timestamp to parse.
     */
    public String time;
    public String userFaceUrl; //头像
    public String comment;
//    {
//        "time": "刚刚", // 时间
//            "userFaceUrl": "http://a",     // 头像
//            "comment": "我们很快乐"       // 评论
//    }
}
