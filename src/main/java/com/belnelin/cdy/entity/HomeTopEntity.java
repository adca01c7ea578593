/*
 * Holds three strings: content, statusContent and noticeContent.
 */
package com.belnelin.cdy.entity;

public class HomeTopEntity extends BaseEntity {
    public String content;
    public String statusContent;
    public String noticeContent;
}
