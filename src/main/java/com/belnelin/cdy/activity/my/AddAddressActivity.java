/*
 * Collects a recipient name, phone and address, checks them locally, and posts them with
 * RAddAddressRequest. On success it broadcasts "com.belnelin.cdy.action_address_changed" and
 * closes. On a server error or a failed request it shows a toast and stays open for another try.
 */
package com.belnelin.cdy.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RAddAddressRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.util.HttpHelper;

/**
 * 添加收货地址
 */
public class AddAddressActivity extends BaseActivity {
    private TitleView titleView;
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // This boolean extra only chooses between the edit and add titles; the request submitted
        // is the same either way.
        isEdit = getIntent().getBooleanExtra("com.belnelin.cdy.key_data", false);
        onSetupData();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView)findViewById(R.id.v_title);
        titleView.setTitle(isEdit ? "修改地址" : "添加地址");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_ok){
            submitAddress();
        }
    }

    private void submitAddress(){
        String name = ((EditText)findViewById(R.id.et_name)).getText().toString().trim();
        String phone = ((EditText)findViewById(R.id.et_phone)).getText().toString().trim();
        String address = ((EditText)findViewById(R.id.et_addr)).getText().toString().trim();

        // Fields are trimmed first, so input made only of spaces counts as empty. The phone format
        // check runs only once all three fields are present.
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)){
            ToastUtil.showToast(context, "请填写完整");
            return;
        }
        if(!StringUtil.isPhoneNumber(phone)){
            ToastUtil.showToast(context, "手机号码格式不正确");
            return;
        }

        showLoadingDialog(context);
        HttpHelper.sendRequest(new RAddAddressRequest(name, phone, address), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if(result != null){
                    if(result.isSuccess()){
                        // The loading dialog is dismissed here as well as in onComplete, so it is
                        // already closed when the activity finishes.
                        dismissLoadingDialog();
                        sendBroadcast(new Intent("com.belnelin.cdy.action_address_changed"));
                        finish();
                    }else{
                        // On a failed result the dialog is left to onComplete, and the form stays
                        // filled for a retry.
                        ToastUtil.showToast(context, result.msg);
                    }
                }else{
                    ToastUtil.showToast(context, getString(R.string.err0));
                }
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
            }
        });
    }
}
