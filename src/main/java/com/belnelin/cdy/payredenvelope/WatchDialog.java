/*
 * Shows a confirm dialog asking the user to watch a video before opening a red envelope. The title
 * carries the sender's nickname, and the two buttons forward to the callback's confirm and cancel
 * methods.
 */
package com.belnelin.cdy.payredenvelope;

import android.app.Activity;

import com.belnelin.cdy.activity.callback.DerivativeDialogCallback;
import com.belnelin.cdy.dialog.DerivativeConfirmDialog;

/**
 * 拆红包前的提示：看完一段视频即可领取该红包；“去观看”回调 onConfirm，“取消”回调 onCancel，随后关闭
 */
public class WatchDialog extends DerivativeConfirmDialog {

    public WatchDialog(Activity activity, PayRedEnvelopeEntity entity, DerivativeDialogCallback callback) {
        // entity must be non-null; its nickName is put in front of the fixed title suffix.
        this(activity, entity.nickName + "的支付宝红包", "观看一段视频即可拆开红包", "去观看", callback);
    }

    protected WatchDialog(Activity activity, String title, String content, String okText, DerivativeDialogCallback callback) {
        super(activity, title, content, okText, "取消", callback::onConfirm, callback::onCancel);
    }
}
