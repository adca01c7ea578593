/*
 * A plain Dialog bound to the Theme_TransparentDialog style; it adds no views or behaviour.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.belnelin.cdy.R;

public class TransparentDialog extends Dialog {

    public TransparentDialog(Activity context) {
        super(context, R.style.Theme_TransparentDialog);
    }
}
