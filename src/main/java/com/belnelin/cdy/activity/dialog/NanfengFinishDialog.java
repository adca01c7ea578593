/*
 * Lists the reward rows passed to the constructor and offers one button that claims their total.
 * initData sums each row's reward into totalReward and shows the sum on the button. Clicking it
 * sends a NanfengSortReceiveRequest. The dialog closes only when the result reports success, and a
 * non-null result's message is always shown as a toast. The submitting flag keeps a second tap
 * from sending another request while one is in flight.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.adapter.detail.FinishAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCBDataEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengSortReceiveRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

import java.util.List;

public class NanfengFinishDialog extends BaseDialog {
    private TextView okButton;
    private CustomRecyclerView recyclerView;
    private FinishAdapter rewardAdapter;
    /**
     * Starts at 0 and is added to only in initData, one reward per row.
     */
    private float totalReward;
    /**
     * Set before the request is sent and cleared in onComplete. Taps in between return at once.
     */
    public boolean submitting;

    public NanfengFinishDialog(Activity context, int screenWidth, ReloadCallback callback, List<NanfengGaneCBDataEntity> cbDataEntities) {
        super(context, screenWidth, callback, cbDataEntities, "");
    }

    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentView = findViewById(R.id.v_root);
        DisplayUtil.setViewHeight(activity, contentView, screenWidth - 76);
        recyclerView = (CustomRecyclerView) findViewById(R.id.rv_data);
        rewardAdapter = new FinishAdapter(activity);
        recyclerView.setAdapter(rewardAdapter);
        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        // With a null or empty list the adapter stays empty and the button reads 领取0.0元. Rows with
        // rewards 0.5 and 1.5 give 领取2.0元, because the float is printed with Java's default
        // formatting.
        if (cbDataList != null && cbDataList.size() > 0) {
            for (int i = 0; i < cbDataList.size(); i++) {
                totalReward += cbDataList.get(i).reward;
            }
            rewardAdapter.setItems(cbDataList);
        }

        okButton.setText("领取" + totalReward + "元");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nanfeng_chuangbang_finish;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (submitting) {
                    return;
                }
                submitting = true;
                HttpHelper.sendRequest(new NanfengSortReceiveRequest(), new JsonResponseHandler(activity, BaseResult.class) {
                            @Override
                            public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        if (result != null) {
                            if (result.success) {
                                // A failed result keeps the dialog open, so the user can tap again
                                // once onComplete clears the flag.
                                dismiss();
                            }
                            ToastUtil.showToast(activity, result.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Clears the guard so the button can send a new request.
                        submitting = false;
                    }
                });
                break;

            default:
                break;
        }
    }
}
