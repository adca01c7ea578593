/*
 * Result type whose data field carries a SubmitNanfengRewardSuccessEntity, the entity that holds
 * the reward message text.
 */
package com.belnelin.cdy.nanfeng.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.nanfeng.entity.SubmitNanfengRewardSuccessEntity;

public class SubmitNanfengRewardResult extends BaseResult  {

    private static final long serialVersionUID = 1L;
    public SubmitNanfengRewardSuccessEntity data;
}
