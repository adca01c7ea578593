/*
 * Dialog for claiming a red packet in two network steps. Tapping the unopened view sends a
 * pre-check request, and only if that succeeds does openRedPacket fetch the amount. On success it
 * swaps to the opened view, shows the amount and marks the result OK for the caller. One loading
 * indicator spans both requests. The dialog can be left only through its close button, since
 * outside touches and back are disabled.
 */
package com.belnelin.cdy.activity.invite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.hd.RGetHdPreRedRequest;
import com.belnelin.cdy.http.request.my.RGetHongbaoAllRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.HongbaoOpenResult;
import com.belnelin.cdy.util.HttpHelper;

/**
 * Views are looked up once in initView and then toggled by the second request's success handler.
 */
public class DialogHdRedActivity extends BaseDialogActivity {
    private View noOpenView;
    private View openView;
    private TextView moneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hd_red);
        getWindow().setGravity(Gravity.CENTER);
        // Together with the empty onBackPressed, this makes iv_close the only way to dismiss the
        // dialog.
        setFinishOnTouchOutside(false);
        initView();
    }

    @Override
    protected void initView() {

        findViewById(R.id.iv_close).setOnClickListener(this);
        noOpenView = findViewById(R.id.v_noopen);
        openView = findViewById(R.id.v_open);
        // Always starts in the unopened state; the opened view is revealed only after a successful
        // openRedPacket.
        openView.setVisibility(View.GONE);
        noOpenView.setVisibility(View.VISIBLE);
        noOpenView.setOnClickListener(this);
        moneyText = findViewById(R.id.tv_money);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.v_noopen:
                requestPreRedPacket();
                break;
        }
    }

    private void requestPreRedPacket() {
        // The loading indicator is not dismissed on the success path here; it stays up until
        // openRedPacket's onComplete, so the user sees one continuous wait across both requests.
        showLoading(context);
        HttpHelper.sendRequest(new RGetHdPreRedRequest(), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Chains the second request; tapping again during this step is possible
                        // because noOpenView stays visible and clickable until the amount arrives.
                        openRedPacket();
                    } else {
                        ToastUtil.showToast(context, result.msg);
                        dismissLoading();
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.err0));
                    dismissLoading();
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
                dismissLoading();
            }
        });
    }

    private void openRedPacket() {
        HttpHelper.sendRequest(new RGetHongbaoAllRequest(3), new JsonResponseHandler(context, HongbaoOpenResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                // Casting null yields null in Java, so doing the cast before the null check does
                // not throw.
                HongbaoOpenResult result1 = (HongbaoOpenResult) result;
                if (result != null) {
                    // Both a success flag and a non-null data payload are required; a success with
                    // no data falls to the toast branch and leaves the dialog unopened.
                    if (result.isSuccess() && result1.data != null) {
                        openView.setVisibility(View.VISIBLE);
                        noOpenView.setVisibility(View.GONE);
                        moneyText.setText(StringUtil.formatFloat(result1.data.lingqian, 2));
                        // Only this path reports RESULT_OK; if the user closes without opening,
                        // the caller receives Android's default RESULT_CANCELED.
                        setResult(Activity.RESULT_OK);
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                // Dismisses the indicator started in requestPreRedPacket, which is why neither
                // branch of handleResult above calls dismissLoading itself.
                dismissLoading();
            }
        });
    }

    // Back is blocked; the dialog closes only through the close button
    @Override
    public void onBackPressed() {
    }
}
