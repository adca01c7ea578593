/*
 * Shows a centred dialog built from a serialized task entity passed in the intent: title,
 * subtitle, total amount, extra reward, an optional added amount and a logo. Back does nothing. A
 * tap on the main layout returns RESULT_OK with the value 1 and closes the dialog.
 */
package com.belnelin.cdy.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.entity.task.TaskNew3DayEntity;

public class DialogNew3DayActivity extends BaseDialogActivity {
    private TaskNew3DayEntity entity;
    private TextView titleView;
    private TextView tipsView;
    private TextView moneyView;
    private TextView rewardView;
    private TextView addView;
    private SimpleDraweeView faceImage;
    private LinearLayout newAddLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = (TaskNew3DayEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        setContentView(R.layout.dialog_new3day);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Views are bound before the null check, so the layout is complete even if the activity
        // finishes at once for a missing entity.
        initView();
        if (entity == null) {
            finish();
            return;
        }
        newAddLayout = findViewById(R.id.ll_new_add);
        titleView.setText(entity.title);
        tipsView.setText(entity.subTitle);
        moneyView.setText(StringUtil.formatFloat(entity.totalMoney, 2));
        rewardView.setText(StringUtil.formatFloat(entity.exMoney, 2) + "元");
        // The added row shows the new-user amount plus the VIP amount, shown only when the sum is
        // positive. For example, 1.5 + 0.5 is shown as "2.00" with the currency suffix.
        float addV = entity.newMoney + entity.vipMoney;
        if (addV > 0) {
            newAddLayout.setVisibility(View.VISIBLE);
            addView.setText(StringUtil.formatFloat(addV, 2) + "元");
        } else {
            newAddLayout.setVisibility(View.GONE);
        }
        faceImage = findViewById(R.id.iv_face);
        ImageLoader.loadImage(faceImage, Uri.parse(entity.logo));
    }

    @Override
    protected void initView() {
        findViewById(R.id.re_layout).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        moneyView = (TextView) findViewById(R.id.tv_money);
        rewardView = (TextView) findViewById(R.id.tv_reward);
        addView = (TextView) findViewById(R.id.tv_add);
        faceImage = (SimpleDraweeView) findViewById(R.id.iv_face);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_layout:
                Intent intent = new Intent();
                // The caller receives RESULT_OK with 1 under the data key. This tap is the only
                // way the dialog closes.
                intent.putExtra("com.belnelin.cdy.key_data", 1);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Back is ignored, so the dialog cannot be dismissed without the result above.
     */
    @Override
    public void onBackPressed() {

    }
}
