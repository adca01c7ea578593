/*
 * Holds one tip as a lookup key paired with its display text, both public strings.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28TipsEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public String contentKey;//key
    public String contentValue;//提示内容
}
