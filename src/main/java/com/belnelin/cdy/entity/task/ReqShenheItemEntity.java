/*
 * Holds one submission detail: demo and content strings, the step detail and file ids, a local
 * image path and URL pair, a status and a type code.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class ReqShenheItemEntity extends BaseEntity {
    public String demo;
    public String content;
    public int stepDetailId;
    public int fileId;
    public String local_img_url;
    public String local_img_path;
    public int status;
    public int requrieType;
}
