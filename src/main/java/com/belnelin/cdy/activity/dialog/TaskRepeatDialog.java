/*
 * Shows a short message taken from title in a narrowed panel. The dialog closes when the panel is
 * tapped, and initData also queues a delayed message on the inherited dismissHandler.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.common.ContentSource;

public class TaskRepeatDialog extends BaseDialog implements View.OnClickListener, ContentSource {

    private TextView msgView;
    private LinearLayout rootLayout;

    public TaskRepeatDialog(Activity activity, int themeResId, ReloadCallback callback, String title) {
        super(activity, themeResId, callback,title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_repeat;
    }

    @Override
    public void initData() {
        rootLayout = (LinearLayout) findViewById(R.id.layout);
        DisplayUtil.setViewWidth(activity, rootLayout, screenWidth - 76);
        rootLayout.setOnClickListener(this);
        msgView = (TextView) findViewById(R.id.tv_msg);
        msgView.setText(title);
        // Queues message 2001 with a 2000 ms delay, so dismissHandler receives it about two
        // seconds after initData whether or not the user taps.
        dismissHandler.sendEmptyMessageDelayed(2001, 2000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout:
                dismiss();
                break;
        }
    }
}
