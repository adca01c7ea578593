/*
 * Holds one cash entry: an int number and status, a context string, two string arrays for texts
 * and logos, and a popVideo flag.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class OneCashEntity extends BaseEntity {
    public int exNum;
    public String context;
    public int exStatus;
    public String[] exContext;
    public String[] exLogo;
    public boolean popVideo;
}
