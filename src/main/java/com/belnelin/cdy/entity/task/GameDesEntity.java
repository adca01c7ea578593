/*
 * Holds one int count, which the only constructor always sets from its argument.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class GameDesEntity extends BaseEntity {
    public int num = 0;

    public GameDesEntity(int num) {
        this.num = num;
    }
}
