package com.belnelin.cdy.entity.star;

import com.belnelin.cdy.entity.JumpEntity;

public class TabStarEntity extends JumpEntity {
    public int bubbleId;
    public int status;
    public String bubbleName;
    public String subTitle;
    public int bubbleType;
    public String btnContent;
    /**
     * A publicOne value of 1 marks a public bubble.
     */
    public int publicOne;
    /**
     * An expireTime of 0, or a missing value, means no auto-expiry handling is needed.
     */
    public long expireTime;
    public int resourceId;
    public int beforeUserId;
    public long createTime;
    public long updateTime;
    public int realBubble;
    public long changeTime;
    public int resourceType;
    /**
     * bubbleNum is typed Object because the sample shows it as empty text, so check its runtime
     * type before any cast.
     */
    public Object bubbleNum;
//    "bubbleId": 7,  // 丝id
//            "status": 0  // 未开启
//            "bubbleName": "丝",      // 丝名称
//            "subTitle": "排队进行中",  // 丝状态
//            "bubbleType": 1,        // 丝类型
//            "bubbleNum":"",         // 气泡动态数字
//            "btnContent": "分享成功获取下一位",    // 底部状态文字
//            "publicOne": 1,    // 1公共气泡
//            "expireTime": 100// 自动失效时间(0或不存在不需处理)
//            "resourceId": 0,         // 所需气泡id
//            "beforeUserId": 0,       // 下一个需要处理的任务的用户id
//            "updateTime": 0,         //
//             "createTime": 0,         //
//            "realBubble": 0,         // 子公共气泡id
//            "changeTime": 0,         // 变化时间
//            "resourceType": 0,       // 需要变化的气泡id
}
