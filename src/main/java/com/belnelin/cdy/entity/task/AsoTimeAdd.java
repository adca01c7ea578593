/*
 * Holds two public ints, a remaining-seconds count and a status, with no behavior.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class AsoTimeAdd extends BaseEntity{
    public int remainderSec;
    public int status;
}
