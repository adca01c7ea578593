/*
 * Adds a logo string to the inherited JumpEntity fields.
 */
package com.belnelin.cdy.entity;

public class SplashEntity extends JumpEntity {

    private static final long serialVersionUID = 1L;

    public String logo;

}
