package com.belnelin.cdy.entity.star;

import com.belnelin.cdy.entity.BaseEntity;

public class TabStarStepEntity extends BaseEntity {
    public float alreadyReward;//已获得
    /**
     * The step id shown in the sample has no field here, so only three keys are kept.
     */
    public int stepInviteNum;//本阶段邀请人数count
    public int alreadyStepNum;//当前阶段进度
//    {
//            "step": 成长值(id),
//            "alreadyStepNum": 当前阶段进度,
//            "stepInviteNum": 本阶段邀请人数,
//            "alreadyReward": 已获得星球奖金
//    }
}
