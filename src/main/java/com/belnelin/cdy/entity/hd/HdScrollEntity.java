/*
 * Pairs one user's nickname with a float amount, both public fields.
 */
package com.belnelin.cdy.entity.hd;

import com.belnelin.cdy.entity.BaseEntity;

public class HdScrollEntity extends BaseEntity {
    public String userNickName;
    public float lingqian;
}
