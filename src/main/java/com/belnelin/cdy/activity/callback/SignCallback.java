/*
 * Delivers a CommenSignEntity result through its single onSignResult method.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.sign.CommenSignEntity;

public interface SignCallback {
    void onSignResult(CommenSignEntity entity);
}
