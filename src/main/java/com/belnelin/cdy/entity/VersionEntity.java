/*
 * Version data: a code, url and tips with the int fields phone_type, abandom_mode and hard.
 */
package com.belnelin.cdy.entity;

public class VersionEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    public int code; //最新版本号

    public int phone_type;

    public int abandom_mode;

    public String tips;

    public int hard;

    public String url;

}
