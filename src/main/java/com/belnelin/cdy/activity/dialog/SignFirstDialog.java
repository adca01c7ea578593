/*
 * Shows a sign-in reward summary that can be closed only by its OK button, since cancelling by
 * back key or outside touch is off. initData reports an event and binds the four reward views. If
 * an entity is present, it fills the sign, task and card rewards and their total. OK dismisses
 * without any callback.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.entity.sign.CommenSignEntity;
import com.belnelin.cdy.manager.EventReporter;

public class SignFirstDialog extends BaseDialog {

    private TextView okView;
    private TextView taskPrizeView;
    private TextView signPrizeView;
    private TextView cardPrizeView;
    private TextView zongPrizeView;

    public SignFirstDialog(Activity activity, int themeResId, ReloadCallback callback,CommenSignEntity signEntity) {
        super(activity, themeResId, callback,signEntity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_frist;
    }

    @Override
    public void initData() {
        EventReporter.onEventOncePerDay(activity, "um_one_sign_dialog");
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        zongPrizeView = (TextView) findViewById(R.id.tv_zong_prize);
        okView = (TextView) findViewById(R.id.tv_ok);
        okView.setOnClickListener(this);
        signPrizeView = (TextView) findViewById(R.id.tv_sign_prize);
        taskPrizeView = (TextView) findViewById(R.id.tv_task_prize);
        cardPrizeView = (TextView) findViewById(R.id.tv_card_prize);

        // With a null entity the reward views keep the layout's own text. The total is the sum of
        // the three fields, so 8, 2 and 0 give 10.
        if(signEntity != null){
            signPrizeView.setText(""+signEntity.reward_sign);
            taskPrizeView.setText(""+signEntity.reward_task);
            cardPrizeView.setText(""+signEntity.reward_card);
            zongPrizeView.setText(""+(signEntity.reward_sign+signEntity.reward_task+signEntity.reward_card));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                SignFirstDialog.this.dismiss();
                break;
        }
    }
}
