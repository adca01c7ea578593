package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;

/**
 * MessageDialog under the name some screens build their confirmations with.
 */
public class AlertDialogBuilder extends MessageDialog {
    public AlertDialogBuilder(Activity activity) {
        super(activity);
    }
}
