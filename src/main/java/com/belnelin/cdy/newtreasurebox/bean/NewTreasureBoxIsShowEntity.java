/*
 * Plain data holder carrying the single show flag of the is-show result.
 */
package com.belnelin.cdy.newtreasurebox.bean;

import com.belnelin.cdy.entity.BaseEntity;

public class NewTreasureBoxIsShowEntity extends BaseEntity {
    public boolean isShow;
}
