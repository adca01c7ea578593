/*
 * Shows a dialog in one of two modes, picked by position. Position 1 shows a video block with the
 * target count and a watched/target status line; any other position shows a text line announcing
 * that many draws. Views are bound in initData, which ends by calling updateViews, and
 * setWatchCount later changes type and redraws. The OK button always notifies the callback but
 * closes the dialog only when its mode allows.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.LogUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;

public class SignDialog extends BaseDialog {

    private LinearLayout rootLayout;
    private LinearLayout videoLayout;
    private TextView videoCountView;
    private TextView h5View;
    private TextView okView;
    private TextView statusView;
    private ImageView closeView;

    public SignDialog(Activity activity, int themeResId, ReloadCallback callback, int type, int watchCount, int position) {
        super(activity, themeResId, callback, type, watchCount, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign;
    }

    @Override
    public void initData() {
        videoLayout = (LinearLayout) findViewById(R.id.ll_video);
        videoCountView = (TextView) findViewById(R.id.tv_video);
        h5View = (TextView) findViewById(R.id.tv_h5);
        statusView = (TextView) findViewById(R.id.tv_status);
        rootLayout = (LinearLayout) findViewById(R.id.v_root);
        // Narrows the root layout to screenWidth minus 76 through DisplayUtil.
        DisplayUtil.setViewWidth(activity, rootLayout, screenWidth - 76);
        okView = (TextView) findViewById(R.id.tv_ok);
        okView.setOnClickListener(this);
        closeView = (ImageView) findViewById(R.id.img_close);
        closeView.setOnClickListener(this);
        updateViews();
    }

    /**
     * Reads position, type and itemCount and toggles visibility so that only one mode's views
     * show. For example, position 1 with type 2 and itemCount 5 shows 5 and the status 已看2/5次.
     */
    private void updateViews() {
        if (position == 1) {
            LogUtil.debug("signDialog", "==" + type);
            videoLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            h5View.setVisibility(View.GONE);
            videoCountView.setText(itemCount + "");
            statusView.setText("已看" + type + "/" + itemCount + "次");
        } else {
            videoLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            h5View.setVisibility(View.VISIBLE);
            h5View.setText(itemCount + "次抽奖啦～");
        }
    }

    /**
     * Stores the new count in type and redraws. The views are assigned only in initData, so
     * calling this before it runs would reach null views.
     */
    public void setWatchCount(int watchCount) {
        type = watchCount;
        updateViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, these flags hide the status and navigation bars in immersive
        // mode with a stable layout.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_ok:
                if (callback != null) {
                    callback.onReloadStart();
                }
                if (position == 1) {
                    // In video mode the dialog stays open until type reaches itemCount minus one.
                    // With itemCount 3, a tap at type 1 keeps it open and a tap at type 2 closes
                    // it. The other mode closes on every tap.
                    if (type >= itemCount - 1) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
                break;
        }
    }
}
