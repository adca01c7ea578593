/*
 * Adds an id and a title to the JumpEntity fields.
 */
package com.belnelin.cdy.entity.invite;

import com.belnelin.cdy.entity.JumpEntity;

public class InviteTopTipsEntity extends JumpEntity {
    public int id;
    public String title;
}
