/*
 * Collects a real name and an ID number, submits them through RealNameApi, and reports the outcome
 * in a follow-up alert. One lazily created instance is shared. Submit rejects blank fields after
 * trimming. Only a successful call with a response the server marks successful leads to the
 * success alert, whose button clears the fields and closes the form. Every other outcome shows
 * errMsg's message and leaves the form open.
 */
package com.dalnonor.game.mvp.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalnonor.base.dialog.BaseDialog;
import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.RealNameApi;
import com.dalnonor.game.sdk.ResultCallback;
import com.dalnonor.game.sdk.ApiResponse;
import com.dalnonor.game.utils.StringUtils;

public class RealNameDialog extends BaseDialog {


    private static RealNameDialog instance;

    /**
     * Created on first use, and the second null check inside the lock stops two threads that both
     * passed the first check from each creating one.
     */
    public static RealNameDialog getInstance() {
        if (instance == null)
            synchronized (RealNameDialog.class) {
                if (instance == null)
                    instance = new RealNameDialog();
            }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_name;
    }

    EditText editTextRealName;
    EditText editTextIdNumber;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 重置内容并关闭当前对话框
     */
    void resetAndDismiss() {
        // Uses the state-loss variant so closing still works after the host has saved its state.
        // The fields are then emptied because the same instance is shown again later.
        dismissAllowingStateLoss();
        editTextRealName.setText(null);
        editTextIdNumber.setText(null);
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.dialog_real_name_btn_submit) {
            String realName = editTextRealName.getText().toString().trim();
            String idNumber = editTextIdNumber.getText().toString().trim();
            if (StringUtils.isEmpty(realName)) {
                Toast.makeText(AppContext.getContext(), "请填写正确的真实姓名", Toast.LENGTH_LONG).show();
                return;
            }
            if (StringUtils.isEmpty(idNumber)) {
                Toast.makeText(AppContext.getContext(), "请填写正确的身份证号码", Toast.LENGTH_LONG).show();
                return;
            }
            RealNameApi.submitRealName(realName, idNumber, new ResultCallback<ApiResponse<Void>>() {
                @Override
                public void onResult(boolean isSuccess, ErrMsg errMsg, ApiResponse<Void> response) {
                    // isSuccess covers the call itself and response.isSuccess the server's answer.
                    // errMsg is updated from the response first, so a rejected submission shows
                    // the server's message below.
                    if (isSuccess && response != null) {
                        errMsg.updateByResponse(response);
                        if (response.isSuccess()) {
                            new AlertDialog.Builder(view.getContext())
                                    .setTitle("成功")
                                    .setMessage("实名信息绑定成功")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            //实名信息填写成功，关闭对话框
                                            resetAndDismiss();
                                        }
                                    }).show();
                            return;
                        }
                    }
                    // Reached on a failed call, a null response or a rejected response.
                    new AlertDialog.Builder(view.getContext())
                            .setTitle("错误")
                            .setMessage(errMsg.getMessage())
                            .setCancelable(false)
                            .setPositiveButton("确定", null).show();
                }
            });
        } else if (viewId == R.id.dialog_real_name_btn_close) {
            resetAndDismiss();
        }
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }
}
