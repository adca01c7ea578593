/*
 * Shows a centred, full-width dialog with a contact number taken from the app config key
 * "contactQQ", and lets the user copy that number. onCreate sets the layout and sizes the window,
 * then calls initViews. initViews reads the number and binds the text and the click listeners.
 * onClick handles two views: a tap on the outer layout closes the dialog, and the copy button puts
 * the number on the clipboard, shows a toast and then closes the dialog.
 */
package com.belnelin.cdy.activity.dialogactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.manager.AppHelper;

public class ContactQqDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept because onClick needs a Context for the clipboard call and the toast.
     */
    private Context context;

    private TextView qqText;
    private TextView okText;
    private TextView copyText;
    private LinearLayout containerLayout;
    private String qq;

    public ContactQqDialog(Context context) {
        super(context, R.style.Theme_TransparentDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ehange_dialog_activity);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initViews();
    }


    public void initViews() {
        // The number is read once, when the dialog is first built, so later config changes do not
        // reach a dialog that is already open.
        qq = AppHelper.getInstance().getConfigValue("contactQQ");
        okText = this.findViewById(R.id.tv_ok);
        copyText = this.findViewById(R.id.tv_copy);
        qqText = this.findViewById(R.id.tv_qq);
        containerLayout = this.findViewById(R.id.layout);

        qqText.setText("" + qq);
        // Only the container layout and the copy text get listeners, so only these two views lead
        // to onClick.
        containerLayout.setOnClickListener(this);
        copyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout:
                dismiss();
                break;
            case R.id.tv_copy:
                // The copy and the toast happen only when the number is non-empty, but the dialog
                // closes in both cases.
                if (StringUtil.isNotEmpty(qq)) {
                    DisplayUtil.copyToClipboard(qq, context);
                    ToastUtil.showToast(context, (CharSequence) "已复制到剪贴板");
                }
                dismiss();
                break;
            default:
                break;
        }
    }


}
