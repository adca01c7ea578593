/*
 * One option with a description, an int code and an isSelect flag.
 */
package com.belnelin.cdy.entity;

public class SexEntity extends BaseEntity {
    public String desc;
    public int code;
    public boolean isSelect;
}
