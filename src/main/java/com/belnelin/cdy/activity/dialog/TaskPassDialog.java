/*
 * A non-cancelable pass notice whose description is the constructor's title string, shown by
 * RichTextHelper as clickable rich text. The close image reports onReloadEnd and the status button
 * reports onReloadStart to the optional ReloadCallback, and both then dismiss.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.util.RichTextHelper;

public class TaskPassDialog extends BaseDialog {
    private TextView statusText, desText;
    private View rootView;

    public TaskPassDialog(Activity context, int layoutRes, ReloadCallback reloadCallback, String title) {
        super(context, layoutRes, reloadCallback, title);
    }

    @Override
    public void initData() {
        // Only the two buttons close it, so every close goes through onClick and its callback
        // call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        rootView = findViewById(R.id.v_root);
        imageView = findViewById(R.id.img_close);
        imageView.setOnClickListener(this);
        DisplayUtil.setViewWidth(activity, rootView, screenWidth- 76);
        statusText = findViewById(R.id.tv_status);
        statusText.setOnClickListener(this);
        desText = findViewById(R.id.tv_des);
        // A null or empty title leaves the description at its layout text.
        if (StringUtil.isNotEmpty(title)) {
            RichTextHelper.loadRichTextClickable(activity, desText, title);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.img_close:
                if (callback != null) callback.onReloadEnd();
                dismiss();
                break;
            case R.id.tv_status:
                if (callback != null) callback.onReloadStart();
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_home_tongguo;
    }
}
