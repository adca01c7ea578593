/*
 * Adds a comment and a user face URL to the inherited jump data.
 */
package com.belnelin.cdy.entity;

public class MainNewsEntity extends JumpEntity {
    public String comment;
    public String userFaceUrl;
}
