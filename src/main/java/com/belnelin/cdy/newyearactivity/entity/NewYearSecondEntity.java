/*
 * Data holder for two second counters: until the next session and until the end.
 */
package com.belnelin.cdy.newyearactivity.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class NewYearSecondEntity extends BaseEntity {
    public long untilNextSessionSecond;
    public long untilEndSecond;
}
