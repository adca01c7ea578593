package com.jaltetix.comm_dealer.dialog;

/**
 * ClickListener under the name some screens pass to DialogButton.
 */
public interface DialogClickListener extends ClickListener {
}
