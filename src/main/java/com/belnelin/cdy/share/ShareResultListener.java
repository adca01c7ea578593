/*
 * Turns each Tencent tauth UI outcome into a toast via the application instance: success, error
 * and cancel each show a fixed share message, ignoring the payload and error details.
 */
package com.belnelin.cdy.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;

public class ShareResultListener implements IUiListener {
    @Override
    public void onComplete(Object o) {
        ToastUtil.showToast(YdApplication.getInstance(), "分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast(YdApplication.getInstance(), "分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(YdApplication.getInstance(), "分享取消");
    }
}
