/*
 * Plain data holder with two string fields and one integer count, and no behavior.
 */
package com.belnelin.cdy.welfare.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class TuiaConfigEntity extends BaseEntity {
    public String turntable;
    public String turntableKeyUrl;
    public int turntable_times;

}
