/*
 * Entity with a single text field that holds the message returned for a reward.
 */
package com.belnelin.cdy.nanfeng.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class SubmitNanfengRewardSuccessEntity extends BaseEntity {
    public String msg; //奖励成功描述
}
