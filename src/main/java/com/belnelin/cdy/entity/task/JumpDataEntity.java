/*
 * Holds one jump target as public fields: image size and URL, a download URL, title, param and aim
 * strings, and several int type codes. It also carries status-bar settings as a boolean flag and a
 * color string. Nothing in the class reads or checks these values, so callers must handle null
 * strings and zero codes themselves.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class JumpDataEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public int width;
    public int height;
    public String imgSrc;
    public String downUrl;
    public int dataType;
    public String param;
    public String title;
    public int indexPos;
    public String aim;
    public String aimIcon;
    public int dialogType;
    public boolean statusBarBool;
    public String statusBarColor;
    public String aimType;
    public int stepNum;
    public String apiChannel;

    public int sourceType;
    public int adAimType;
}
