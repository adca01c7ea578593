/*
 * Shows the result after a sign-in. initData reports an event, turns off cancelling by back key or
 * outside touch, and binds its views. When the sign entity carries at least seven days, it fills a
 * day list, three reward figures and their total. The OK button is the only exit: it opens the
 * cash screen with a true flag and then closes the dialog.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.entity.sign.CommenSignEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.sign.adapter.SignDayAdapter;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

public class OneDaySignSuccessDialog extends BaseDialog {

    private CustomRecyclerView recyclerView;
    private SignDayAdapter signAdapter;
    private TextView signDayView;
    private TextView zongPrizeView;
    private TextView okView;
    private TextView taskPrizeView;
    private TextView signPrizeView;
    private TextView cardPrizeView;

    public OneDaySignSuccessDialog(Activity activity, int themeResId, ReloadCallback callback,CommenSignEntity signEntity) {
        super(activity, themeResId, callback,signEntity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_one_day_success;
    }

    @Override
    public void initData() {
        EventReporter.onEventOncePerDay(activity, "um_one_sign_success_dialog");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        signDayView = (TextView) findViewById(R.id.tv_sign_day);
        recyclerView = (CustomRecyclerView) findViewById(R.id.rv_data);
        signAdapter = new SignDayAdapter(activity);
        recyclerView.setAdapter(signAdapter);
        okView = (TextView) findViewById(R.id.tv_ok);
        okView.setOnClickListener(this);
        zongPrizeView = (TextView) findViewById(R.id.tv_zong_prize);
        taskPrizeView = (TextView) findViewById(R.id.tv_task_prize);
        signPrizeView = (TextView) findViewById(R.id.tv_sign_prize);
        cardPrizeView = (TextView) findViewById(R.id.tv_card_prize);

        // Without an entity, or with fewer than seven days in signList, nothing is filled, so the
        // streak text, the day list and the rewards keep whatever the layout defines.
        if (signEntity != null && signEntity.signList != null && signEntity.signList.size() >= 7) {
            signDayView.setText("已连签"+signEntity.times+"天 中断将重新开始");
            // Every day whose status is 0 gets view type 31 before the list reaches the adapter;
            // this changes the items held in the caller's entity itself.
            for(int i=0; i<signEntity.signList.size(); i++){
                if(signEntity.signList.get(i).status == 0){
                    signEntity.signList.get(i).setViewType(31);
                }
            }
            signAdapter.setItems(signEntity.signList);
            signPrizeView.setText(""+signEntity.reward_sign);
            taskPrizeView.setText(""+signEntity.reward_task);
            cardPrizeView.setText(""+signEntity.reward_card);
            // The total is the sum of the three rewards: sign 10, task 5 and card 3 show 18. The
            // empty-string prefix makes setText receive text rather than a number.
            zongPrizeView.setText(""+(signEntity.reward_sign+signEntity.reward_task+signEntity.reward_card));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Opens the cash screen first and dismisses afterwards; nothing is reported back
                // through callback.
                ActivityLauncher.openOneCashWithFlag(activity,true);
                OneDaySignSuccessDialog.this.dismiss();
                break;
        }
    }
}
