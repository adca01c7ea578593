package com.belnelin.cdy.entity.invite;

import com.belnelin.cdy.entity.BaseEntity;

public class InviteEntity extends BaseEntity {
    /**
     * contentKey holds one of the rule names listed below, and contentValue holds its text.
     */
    public String contentKey;
    public String contentValue;
//    userRule 填写邀请码-我的页面邀请码下方
//    centerRule 邀请好友-说明
//    taskRule 大家都在做-备注
//    protocolRule 注册页面-用户协议
//    configEarningsRule 领取vip收益页面-赚钱规则
//    submitEarningsRule 结算规则-领取收益页面结算
//    configHelpRule 结果[常见问题]-我的页面-常见问题
}
