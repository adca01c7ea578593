/*
 * Callback a dialog button runs on tap in place of the default dismiss.
 */
package com.jaltetix.comm_dealer.dialog;

public interface ClickListener {
    void onClick();
}
