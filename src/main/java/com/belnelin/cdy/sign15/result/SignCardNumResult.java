/*
 * Response wrapper that adds to BaseResult one SignTicketNumAndCountEntity, carried in its data
 * field.
 */
package com.belnelin.cdy.sign15.result;

import com.belnelin.cdy.http.result.BaseResult;

//恢复卡片数量
public class SignCardNumResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public SignTicketNumAndCountEntity data;
}
