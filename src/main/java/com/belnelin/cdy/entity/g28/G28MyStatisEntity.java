/*
 * Three long totals: for a day, a week and a month.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28MyStatisEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public long dayNum;
    public long weekNum;
    public long monthNum;
}
