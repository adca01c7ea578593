package com.belnelin.cdy.entity.star;

import com.belnelin.cdy.entity.BaseEntity;

public class TabStarBonusEntity extends BaseEntity {
    //    {
//        "userId": 1,      // 用户id
//        "totalPrize": 123.4,    // 我得到的总奖金
//            "bubblePrize": 30,      // 泡泡获得的收益
//            "task": 6,      // 最高得到6个任务
//            "filamentPrize": 43.4,  // 丝得到的收益
//            "alreadyReward": 100,   // 已派发的ta丝收益
//            "systemTotalPrize": 20000000 // 系统获取奖金
    public String systemTotalPrize;

}
