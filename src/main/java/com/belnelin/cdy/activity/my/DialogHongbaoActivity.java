/*
 * Dialog activity that opens a reward envelope and then shows the senders' faces, the amount, the
 * sender count and a tip line. Its content comes from a serialized list result and a float amount
 * in the launching intent. Opening is requested either by tapping the unopened view or
 * automatically one second after start. The opening flag stops these two paths from sending
 * overlapping requests and is cleared in the request's onComplete. Back is ignored and outside
 * touches do not close the dialog, so the close icon is the way out; destruction broadcasts a
 * close action.
 */
package com.belnelin.cdy.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RGetHongbaoAllRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.HongbaoListResult;
import com.belnelin.cdy.http.result.account.HongbaoOpenResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;

/**
 * 红包弹窗
 */
public class DialogHongbaoActivity extends BaseDialogActivity {

    private View noOpenView;
    private View openView;
    private HongbaoListResult resultData;
    /**
     * True while an open request is in flight; set before each request and cleared in its
     * onComplete.
     */
    private boolean opening;
    /**
     * Amount passed by the caller, 0 when the extra is absent; only its sign is used, to choose
     * the first view.
     */
    private float amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongbao);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);
        resultData = (HongbaoListResult) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        amount = getIntent().getFloatExtra("com.belnelin.cdy.key_data2", 0F);
        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        noOpenView = findViewById(R.id.v_noopen);
        openView = findViewById(R.id.v_open);
        // A positive amount shows the opened view at once; otherwise the unopened view is shown
        // and made tappable.
        if (amount > 0F) {
            openView.setVisibility(View.VISIBLE);
            noOpenView.setVisibility(View.GONE);
        } else {
            openView.setVisibility(View.GONE);
            noOpenView.setVisibility(View.VISIBLE);
            noOpenView.setOnClickListener(this);
        }
        // Posted whatever the amount is, so after 1000 ms an open request is sent unless one is
        // already in flight.
        noOpenView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!opening) {
                    opening = true;
                    openHongbao();
                }
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, whether the dialog was closed by the icon or in some other way.
        sendBroadcast(new Intent("com.belnelin.cdy.action_hongbao_close"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.v_noopen:
                // Ignores taps while a request is already pending.
                if (opening)
                    return;
                opening = true;
                openHongbao();
                break;
        }
    }

    private void showOpened(float money) {
        noOpenView.setVisibility(View.GONE);
        openView.setVisibility(View.VISIBLE);
        LinearLayout facesView = (LinearLayout) findViewById(R.id.ll_face);
        // Face slots below resultData.count show the senders' faces in list order, and the rest
        // are hidden; for example, count 3 shows slots 0–2 and hides 3–4.
        for (int i = 0; i < 5; i++) {
            SimpleDraweeView dv = (SimpleDraweeView) facesView.getChildAt(i);
            if (i < resultData.count) {
                dv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(dv, Uri.parse(resultData.data.get(i).fromUserFaceUrl));
            } else {
                dv.setVisibility(View.GONE);
            }
        }
        TextView moneyView = (TextView) findViewById(R.id.tv_money);
        AppHelper.getInstance().setDinTypeface(context, moneyView);
        // The amount comes from the open response, not the intent, and is formatted with two
        // decimals.
        moneyView.setText(StringUtil.formatFloat(money, 2));
        String countFormatted = StringUtil.formatInt(resultData.count);
        ((TextView) findViewById(R.id.tv_count)).setText("+" + countFormatted);
        TextView tipsView = (TextView) findViewById(R.id.tv_tips);
        // With more than one sender the tip gives the count; otherwise it names the first entry's
        // nickname.
        if (resultData.count > 1) {
            tipsView.setText("有" + countFormatted + "人给予你分红奖励！");
        } else {
            tipsView.setText(resultData.data.get(0).fromUserNickName + "给予你分红奖励！");
        }
    }

    private void openHongbao() {
        showLoading(context);
        // A null result shows the generic error string, an unsuccessful result or one without data
        // shows the server's message, and success hands the returned amount to showOpened.
        HttpHelper.sendRequest(new RGetHongbaoAllRequest(0), new JsonResponseHandler(context, HongbaoOpenResult.class) {
            @Override
            public void handleResult(BaseResult br) {
                HongbaoOpenResult or = (HongbaoOpenResult) br;
                if (br != null) {
                    if (br.isSuccess() && or.data != null) {
                        showOpened(or.data.lingqian);
                    } else {
                        ToastUtil.showToast(DialogHongbaoActivity.this.context, br.msg);
                    }
                } else {
                    ToastUtil.showToast(DialogHongbaoActivity.this.context, getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(DialogHongbaoActivity.this.context, getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                // Clears the loading indicator and the flag so another open attempt is allowed.
                dismissLoading();
                opening = false;
            }
        });
    }

}
