package com.belnelin.cdy.entity.my;

import com.belnelin.cdy.entity.JumpEntity;

public class MsgEntity extends JumpEntity {
    public int id;
    public String title;
    public int type;
    public String content;
    public String createTime;
    /**
     * status 0 means unread and 1 means read, and type is a plain int code.
     */
    public int status;
//            'id' => '消息id'
//            'title' => '消息标题'
//            'type' => '消息类型'
//            'content' => '消息内容'
//            'createTime' => '消息时间'
//            'status' => '消息状态：0-未读，1-已读'
}
