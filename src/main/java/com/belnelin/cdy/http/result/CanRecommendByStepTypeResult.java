/*
 * Result type that carries a CanRecommendByStepTypeEntity payload in its public data field.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.CanRecommendByStepTypeEntity;

public class CanRecommendByStepTypeResult extends BaseResult {

    private static final long serialVersionUID = 1l;
    public CanRecommendByStepTypeEntity data;
}
