/*
 * Holds an int processing value and a string named today, with no behavior.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class MainTaskEntity extends BaseEntity{
    public int processing;
    public String today;
}
