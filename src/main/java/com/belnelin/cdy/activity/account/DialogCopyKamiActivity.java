/*
 * Shows a card's name, number and password from a serialized entity passed in the intent, with
 * buttons to copy the number or the password to the clipboard and a close button. onCreate sets
 * the layout, wires the clicks through initView, and then fills in the three texts. It finishes at
 * once if no entity was passed.
 */
package com.belnelin.cdy.activity.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.entity.fina.MyLotteryListEntity;

/**
 * 卡密信息
 */

public class DialogCopyKamiActivity extends BaseDialogActivity {

    private MyLotteryListEntity lotteryEntity;

    private TextView numberText,passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // This is null when the extra is missing, which the check below handles.
        lotteryEntity = (MyLotteryListEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");

        setContentView(R.layout.dialog_copy_kami);
        getWindow().setGravity(Gravity.CENTER);

        // Runs after setContentView, since it looks up views, and before the null check.
        initView();
        if (lotteryEntity == null){
            finish();
            return;
        }
        ((TextView)findViewById(R.id.tv_name)).setText(lotteryEntity.title);

        ((TextView)findViewById(R.id.tv_num)).setText(lotteryEntity.cardId);
        ((TextView)findViewById(R.id.tv_pwd)).setText(lotteryEntity.cardPassword);
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_copy_ka).setOnClickListener(this);
        findViewById(R.id.tv_copy_mi).setOnClickListener(this);
        findViewById(R.id.rl_close).setOnClickListener(this);

        numberText = (TextView) findViewById(R.id.tv_num);
        passwordText = (TextView) findViewById(R.id.tv_pwd);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_close:
                finish();
                break;
            case R.id.tv_copy_ka:
                // Copies the entity's field rather than the text view's contents.
                DisplayUtil.copyToClipboard(lotteryEntity.cardId, context);
                ToastUtil.showToast(context, "已复制到剪贴板");
                break;
            case R.id.tv_copy_mi:
                DisplayUtil.copyToClipboard(lotteryEntity.cardPassword, context);
                ToastUtil.showToast(context, "已复制到剪贴板");
                break;
            default:
                break;
        }
    }
}
