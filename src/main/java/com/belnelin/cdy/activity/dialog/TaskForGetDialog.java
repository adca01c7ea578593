/*
 * A two-button confirmation dialog on a transparent theme that fills the window width, with title
 * and content text set by the caller. Both buttons dismiss it after notifying the optional
 * DialogCallback: ok calls onDialogDismiss and cancel calls onDialogShow.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.DialogCallback;

public class TaskForGetDialog extends Dialog {
    private Context context;
    private TextView okText, titleText, contentText, cancelText;
    private DialogCallback callback;

    public TaskForGetDialog(Context context, DialogCallback callback) {
        super(context, R.style.Theme_TransparentDialog);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_for_get_dialog);
        // Sets full width, with the height wrapping the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bindViews();
    }

    private void bindViews(){
        okText=findViewById(R.id.tv_ok);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_context);
        cancelText = findViewById(R.id.tv_cancel);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null; the dialog still closes.
                if (callback!=null)
                callback.onDialogDismiss();
                dismiss();

            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback!=null)
                callback.onDialogShow();
                dismiss();
            }
        });
    }

    /**
     * Views are bound in onCreate, so showTitle and showContent work only after the dialog has
     * been created, for example after show().
     */
    public void showTitle(String content) {
        titleText.setText(content);
    }
    public void showContent(String content) {
        contentText.setText(content);
    }
}
