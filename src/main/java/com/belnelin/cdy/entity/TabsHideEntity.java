/*
 * Wraps a single int hideFlag, which a new instance holds as 0.
 */
package com.belnelin.cdy.entity;

public class TabsHideEntity extends BaseEntity {
    public int hideFlag;
}
