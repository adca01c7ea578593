/*
 * Extends JumpEntity with a logo string and a width and height that start at 0.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.JumpEntity;

public class HotCheckEntity extends JumpEntity{
    public int width = 0;
    public int height = 0;
    public String logo;
}
