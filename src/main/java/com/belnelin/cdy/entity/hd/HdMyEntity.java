/*
 * Holds a float amount and a list of people entries, which is null until set.
 */
package com.belnelin.cdy.entity.hd;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class HdMyEntity extends BaseEntity {
    public float money;
    public List<HdMyPepleEntity> threeGo;
}
