/*
 * Pairs a display text with a float rate; the constructor sets both fields and checks neither
 * value.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28RateEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public String text;
    public float rate;

    public G28RateEntity(String text, float rate) {
        this.text = text;
        this.rate = rate;
    }
}
