/*
 * Same confirm/cancel contract as the callback-package interface, re-exposed in this package with
 * no additions.
 */
package com.belnelin.cdy.activity.listener;

public interface DerivativeDialogCallback extends com.belnelin.cdy.activity.callback.DerivativeDialogCallback {
}
