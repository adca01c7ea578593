/*
 * Centered dialog that asks whether to quit. Confirming broadcasts the app-close action and
 * finishes; cancelling only finishes. The top image is loaded like the other dialogs'.
 */
package com.belnelin.cdy.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.manager.AppHelper;

public class DialogQuitActivity extends BaseDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quit);
        getWindow().setGravity(Gravity.CENTER);
        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        AppHelper.getInstance().loadRatioImage(this, (SimpleDraweeView) findViewById(R.id.iv_top), 114, AppHelper.getInstance().getImgDgClose());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                // The dialog does not close the app itself; it only broadcasts the close action
                // and then finishes.
                sendBroadcast(new Intent("com.belnelin.cdy.action_close_app"));
                finish();
                break;
        }
    }
}
