/*
 * Holds one upload requirement: step, detail and ad ids, a type code, tips and content strings,
 * demo size values, a QR flag, a demo, and a local image path and URL.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskUploadItemEntity extends BaseEntity {
    public int stepId;
    public int stepDetailId;
    public String tips;
    public int adId;
    public int requrieType;
    public String content;
    public int demoWidth;
    public int demoLength;
    public boolean isQRCode;
    public String friendlyTips;
    public String demo;
    public String local_img_path;
    public String local_img_url;
}
