/*
 * Result of opening a hongbao, carrying only its lingqian amount.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class HongbaoOpenEntity extends BaseEntity {

    public float lingqian;
}
