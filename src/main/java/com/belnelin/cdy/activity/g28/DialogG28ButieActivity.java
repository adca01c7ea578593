/*
 * Shows a subsidy dialog that first fetches the user's subsidy breakdown and then lets the user
 * claim it. onCreate builds the views and starts loadButieInfo at once; both panels stay hidden
 * until that request succeeds, and then the details panel appears. Pressing go runs receiveButie,
 * and a successful claim swaps the details panel for the success panel and broadcasts that the
 * balance changed. The tips link opens a help page whose address comes from app config, and
 * failures in either request show a toast.
 */
package com.belnelin.cdy.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.entity.g28.G28BuTieEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RGetG28ButieGetRequest;
import com.belnelin.cdy.http.request.g28.RGetG28ButieRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28ButieResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;

public class DialogG28ButieActivity extends BaseDialogActivity {
    /**
     * Panel holding the subsidy figures and the claim button; hidden until loadButieInfo succeeds
     * and hidden again after a successful claim.
     */
    private LinearLayout llHave;
    /**
     * Panel shown only after receiveButie reports success.
     */
    private LinearLayout llSucc;
    private TextView tvTips;
    private TextView tvTitle;
    private TextView tvButie; // 补贴金额
    private TextView tvWin;
    private TextView tvWin2;
    private TextView tvBet;
    private TextView tvBet2;
    private TextView tvInv;
    private TextView tvInv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_g28_butie);
        getWindow().setGravity(Gravity.CENTER);
        initView();
        loadButieInfo();
    }

    @Override
    protected void initView() {
        super.initView();

        llHave = findViewById(R.id.ll_have);
        llSucc = findViewById(R.id.ll_succ);
        // Both panels start hidden so nothing is shown before the server data arrives; if loading
        // fails they stay hidden and only the toast appears.
        llHave.setVisibility(View.GONE);
        llSucc.setVisibility(View.GONE);

        tvTips = findViewById(R.id.tv_tips);
        tvTitle = findViewById(R.id.tv_title);
        tvButie = findViewById(R.id.tv_butie);
        tvWin = findViewById(R.id.tv_win);
        tvWin2 = findViewById(R.id.tv_win2);
        tvBet = findViewById(R.id.tv_bet);
        tvBet2 = findViewById(R.id.tv_bet2);
        tvInv = findViewById(R.id.tv_inv);
        tvInv2 = findViewById(R.id.tv_inv2);

        AppHelper.getInstance().setFakeBold(tvTitle, true);
        AppHelper.getInstance().setFakeBold(tvButie, true);

        AppHelper.getInstance().applyUnderlineAntiAlias(tvTips);
        tvTips.setOnClickListener(this);

        findViewById(R.id.tv_go).setOnClickListener(this);

        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            finish();
        } else if (viewId == R.id.tv_tips) {
            // The help page address is looked up in app config under 28signHelp at click time.
            ActivityLauncher.openHelpPage(this, AppHelper.getInstance().getConfigValue("28signHelp"));
        } else if (viewId == R.id.tv_go) {
            receiveButie();
        }
    }

    private void loadButieInfo() {
        // No loading indicator is shown for this request and onComplete does nothing, so the
        // panels simply stay hidden until the result arrives.
        HttpHelper.sendRequest(new RGetG28ButieRequest(), new JsonResponseHandler(context, G28ButieResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                G28ButieResult res = (G28ButieResult) result;
                if (res != null && res.isSuccess() && res.data != null) {
                    G28BuTieEntity data = res.data;
                    // Each amount goes through StringUtil.formatWan, and each of the three rows
                    // gets a total plus a second line spelling out how that total was computed.
                    tvButie.setText(StringUtil.formatWan(data.sumTotal));

                    tvWin.setText(StringUtil.formatWan(data.sumResult));
                    // The fraction is multiplied by 100 and cast to int, so a sumPercent of 0.1
                    // shows as *10%= between the base amount and the result.
                    tvWin2.setText(StringUtil.formatWan(data.sum) + "*" + ((int) (data.sumPercent * 100.0)) + "%=" + StringUtil.formatWan(data.sumResult));

                    tvBet.setText(StringUtil.formatWan(data.sumInResult));
                    // The divisor is appended as it is, giving the formatted sumIn, a slash, the
                    // divisor, then = and the formatted result.
                    tvBet2.setText(StringUtil.formatWan(data.sumIn) + "/" + data.sumInDivisor + "=" + StringUtil.formatWan(data.sumInResult));

                    tvInv.setText(StringUtil.formatWan(data.sumRecomResult));
                    // Unlike the win row, the percentage here is not cast to int, so it is printed
                    // as a decimal number.
                    tvInv2.setText(StringUtil.formatWan(data.sumRecom) + "*" + (data.sumRecomPercent * 100.0) + "%=" + StringUtil.formatWan(data.sumRecomResult));

                    llHave.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(context, getResources().getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getResources().getString(R.string.err1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void receiveButie() {
        // The loading indicator opened here is closed in onComplete below.
        showLoading(context);
        HttpHelper.sendRequest(new RGetG28ButieGetRequest(), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Announces the balance change to any receiver registered for this action
                        // before the panels are swapped.
                        sendBroadcast(new Intent("com.belnelin.cdy.action_finance_changed")); // 发送余额修改通知
                        llHave.setVisibility(View.GONE);
                        llSucc.setVisibility(View.VISIBLE);
                    } else {
                        // A refused claim shows the server's own message instead of a fixed error
                        // string.
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    ToastUtil.showToast(context, getResources().getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getResources().getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }
}
