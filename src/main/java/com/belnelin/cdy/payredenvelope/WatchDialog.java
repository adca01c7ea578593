package com.belnelin.cdy.payredenvelope;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.DerivativeDialogCallback;

/**
 * 拆红包前的提示：看完一段视频即可领取该红包；“去观看”回调 onConfirm，“取消”回调 onCancel，随后关闭
 */
public class WatchDialog extends Dialog implements View.OnClickListener {

    private final String title;
    private final String content;
    private final String okText;
    private final DerivativeDialogCallback callback;

    public WatchDialog(Activity activity, PayRedEnvelopeEntity entity, DerivativeDialogCallback callback) {
        this(activity, entity.nickName + "的支付宝红包", "观看一段视频即可拆开红包", "去观看", callback);
    }

    protected WatchDialog(Activity activity, String title, String content, String okText, DerivativeDialogCallback callback) {
        super(activity, R.style.Theme_TransparentDialog);
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_two_button);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView ok = findViewById(R.id.tv_ok);
        ok.setText(okText);
        ok.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            if (v.getId() == R.id.tv_ok) callback.onConfirm();
            else callback.onCancel();
        }
        dismiss();
    }
}
