/*
 * Popup showing a fixed remote image sized from the screen width, with a close icon. Tapping the
 * image fires the reload callback before dismissing. The close icon only dismisses.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;

public class InviteAddedDialog extends BaseDialog {

    private ImageView closeButton;
    private SimpleDraweeView imageView2;

    public InviteAddedDialog(Activity activity, int extra, ReloadCallback callback) {
        super(activity, extra, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_added;
    }

    @Override
    public void initData() {
        imageView2 = (SimpleDraweeView) findViewById(R.id.img);
        int width = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 104);
        // Height keeps a 360:270 ratio to width. For example, 1080 - 312 = 768 px wide gives
        // 360*768/270 = 1024 px high.
        int value = 360 * width / 270;
        DisplayUtil.setViewSize(activity, imageView2, width, value);

        ImageLoader.loadImage(imageView2, Uri.parse("http://static.app.example/img/system/bg_yaoqing_01.png"));
        closeButton = (ImageView) findViewById(R.id.img_close);

        imageView2.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.img:
                // The callback is optional. Without it, tapping the image just closes the dialog.
                if (callback != null) {
                    callback.onReloadStart();
                }
                dismiss();
                break;
        }
    }

}
