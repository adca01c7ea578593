/*
 * Shows a centred result message with one button that closes it, through a single shared instance.
 * setTitle only stores the text, and initView binds the views and copies that text into the label.
 * A title set after the view is built is therefore not shown until the view is built again.
 */
package com.dalnonor.game.mvp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalnonor.base.dialog.BaseDialog;
import com.dalnonor.game.R;

public class DaBangResultDialog extends BaseDialog{

    /**
     * Created when the class loads, so every caller of getInstance gets and reconfigures this same
     * dialog.
     */
    private static DaBangResultDialog instance = new DaBangResultDialog();

    public static DaBangResultDialog getInstance() {
        return instance;
    }

    TextView dialog_dabang_tv_title;

    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dabang_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Back press may close it but touches outside do not, and the window is sized to its
        // content.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.CENTER);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.dialog_dabang_tv_IKnow) {
           dismiss();
        }
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
        dialog_dabang_tv_title.setText(title);
    }

    /**
     * A null title is ignored, so the previous title stays.
     */
    public void setTitle(String title ) {
        if (title != null){
            this.title=title;
        }
    }

}
