/*
 * Wraps one int number; the only constructor requires it.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28InputNumEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public G28InputNumEntity(int n) {
        this.num = n;
    }

    public int num;
}
