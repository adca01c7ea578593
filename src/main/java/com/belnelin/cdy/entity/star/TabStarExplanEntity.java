package com.belnelin.cdy.entity.star;

import com.belnelin.cdy.entity.BaseEntity;

public class TabStarExplanEntity extends BaseEntity {
    public String title;
    public String content;
    /**
     * orderId, strategyId and status are ints here, though the sample below shows them as quoted
     * strings.
     */
    public int orderId;// 排序
    public int strategyId;// 内容编号，
    public int status; // 内容等级
    public TabStarExplanEntity() {
    }
    /**
     * Parameters come as title then content, and the body assigns them in the other order with the
     * same result.
     */
    public TabStarExplanEntity( String title,String content) {
        this.content = content;
        this.title = title;
    }
//    {
//        "id": 1,
//            "title": "规则",
//            "content": "规则了解规则",
//            "orderId": "0", // 排序
//            "strategyId": "1", // 内容编号，
//            "status": "0" // 内容等级
//            "createTime": "0", //
//            "updateTime": "0", //
//    }
}
