/*
 * Only fixes the title, message and button text of a WatchDialog; all behaviour and the callback
 * stay in the base class.
 */
package com.belnelin.cdy.payredenvelope;

import android.app.Activity;

import com.belnelin.cdy.activity.callback.DerivativeDialogCallback;

/**
 * 支付宝授权提示：红包发到支付宝账户，需先授权绑定；“去授权”回调 onConfirm
 */
public class AlipayDialog extends WatchDialog {

    public AlipayDialog(Activity activity, DerivativeDialogCallback callback) {
        super(activity, "绑定支付宝", "红包将发放到您的支付宝账户，请先授权绑定支付宝", "去授权", callback);
    }
}
