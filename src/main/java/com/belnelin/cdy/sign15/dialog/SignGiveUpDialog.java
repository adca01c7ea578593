/*
 * A full-screen dialog offering two choices. tv_ok dismisses and calls onReloadStart. tv_no, or a
 * tap on the root layout, dismisses and calls onReloadEnd. Only activity, dialogType and callback
 * are passed to the base class, which uses getLayoutId for the layout and then calls initData to
 * find and wire the views.
 */
package com.belnelin.cdy.sign15.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.entity.task.TaskDialogEntity;

import java.util.List;

public class SignGiveUpDialog extends BaseDialog {

    private TextView okButton;
    private TextView noButton;
    private LinearLayout rootLayout;

    private RelativeLayout bgLayout;

    public SignGiveUpDialog(Activity activity, int dialogType, ReloadCallback callback, List<TaskDialogEntity> taskList, int dialogHeight) {
        super(activity, dialogType, callback);

    }

    @Override
    public void initData() {
        bgLayout = findViewById(R.id.re_bg);
        // re_bg is registered with this listener, but its id has no case in onClick, so a tap on
        // it reaches default and does nothing.
        bgLayout.setOnClickListener(this);
        rootLayout = findViewById(R.id.v_root);
        // Sets the root to the full screen width and height that DisplayUtil reports.
        DisplayUtil.setViewSize(activity, rootLayout, DisplayUtil.getScreenWidth(activity), DisplayUtil.getScreenHeight(activity));
        rootLayout.setOnClickListener(this);
        okButton = findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        noButton = findViewById(R.id.tv_no);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each branch dismisses first and then notifies the optional callback. The close, root and
        // no ids share the onReloadEnd path.
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.v_root:
            case R.id.tv_no:
                this.dismiss();
                if (callback != null) {
                    callback.onReloadEnd();
                }
                break;
            case R.id.tv_ok:
                dismiss();
                if (callback != null) {
                    callback.onReloadStart();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_five_give_up;
    }
}
