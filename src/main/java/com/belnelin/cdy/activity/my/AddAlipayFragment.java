/*
 * Lets the user bind a payout account (a phone number or an email) and a real name once. When the
 * view is created it shows config tips and calls loadAlipayInfo. That call fills and locks the
 * form when the server already has an account, and shows the confirm-account row when it does not.
 * submitBinding validates the fields, asks for confirmation in a MessageDialog and sends
 * RAddAlipayRequest; on success it broadcasts "com.belnelin.cdy.action_my_info_changed" and
 * reloads the info so the form locks.
 */
package com.belnelin.cdy.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RAddAlipayRequest;
import com.belnelin.cdy.http.request.my.RGetAlipayRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.my.AlipayResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;

public class AddAlipayFragment extends BaseFragment {
    private TextView bindButton;
    private TextView tipsView;
    private EditText alipayInput;
    private EditText sureInput;
    private EditText nameInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // rootView is kept in the base fragment's field because initViews and the network
        // callbacks look up views through it.
        rootView = inflater.inflate(R.layout.fragment_bind_alipay, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before the tips text is set and before loadAlipayInfo's callback
        // touches the inputs.
        initViews();

        tipsView.setText(AppHelper.getInstance().getConfigValue("bindAlipayTips"));

        loadAlipayInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();

        bindButton = (TextView)rootView.findViewById(R.id.tv_ok);
        bindButton.setOnClickListener(this);

        tipsView = (TextView)rootView.findViewById(R.id.tv_tips);
        alipayInput = (EditText)rootView.findViewById(R.id.et_alipay);
        sureInput = (EditText)rootView.findViewById(R.id.et_sure);
        nameInput = (EditText)rootView.findViewById(R.id.et_name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_ok){
            submitBinding();
        }
    }

    public void loadAlipayInfo(){
        RGetAlipayRequest r = new RGetAlipayRequest(1);
        HttpHelper.sendRequest(r, new JsonResponseHandler(getContext(), AlipayResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                AlipayResult ar = (AlipayResult)result;
                // A null or unsuccessful result leaves the form as it is. onComplete does nothing,
                // so this load shows no error.
                if(ar != null && ar.isSuccess()){
                    LinearLayout llConfirm = (LinearLayout)rootView.findViewById(R.id.ll_confirm);
                    // With bound data, both account fields get payId, the name field gets payName,
                    // the button reads 已绑定 and is disabled, and the confirm row is hidden. With no
                    // data, the button is enabled again and the row is shown.
                    if(ar.data != null){
                        alipayInput.setText(ar.data.payId);
                        sureInput.setText(ar.data.payId);
                        nameInput.setText(ar.data.payName);

                        bindButton.setText("已绑定");
                        bindButton.setEnabled(false);
                        llConfirm.setVisibility(View.GONE);
                    }else{
                        bindButton.setEnabled(true);
                        llConfirm.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void submitBinding(){
        // account and name are final because the dialog and response callbacks below capture them.
        final String account = alipayInput.getText().toString().trim();
        String confirm = sureInput.getText().toString().trim();
        final String name = nameInput.getText().toString().trim();

        if(TextUtils.isEmpty(account) || TextUtils.isEmpty(confirm) || TextUtils.isEmpty(name)){
            ToastUtil.showToast(activity, "请填写完整");
            return;
        }
        // The account must look like a phone number or an email. The confirm field must then match
        // it exactly after trimming.
        if(!StringUtil.isPhoneNumber(account) && !StringUtil.isEmail(account)){
            ToastUtil.showToast(activity, "帐号格式不正确");
            return;
        }
        if(!confirm.equals(account)){
            ToastUtil.showToast(activity, "帐号输入不一致");
            return;
        }

        // Submission waits for an explicit confirmation, because the message tells the user the
        // binding can't be changed later.
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage("请确认帐号姓名无误，提交后将无法更改！");
        dialog.setButtons(new DialogButton(activity.getString(R.string.cancel), new ClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }), new DialogButton("确认无误", activity.getResources().getColor(R.color.soft), new ClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();

                showLoading(activity);
                HttpHelper.sendRequest(new RAddAlipayRequest(account, name), new JsonResponseHandler(activity, BaseResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        if(result != null){
                            if(result.isSuccess()){
                                // On success the loading view closes here and a broadcast tells
                                // listeners to refresh. loadAlipayInfo then reloads, so the form
                                // shows as bound.
                                dismissLoading();
                                activity.sendBroadcast(new Intent("com.belnelin.cdy.action_my_info_changed"));
                                ToastUtil.showToast(activity, "绑定成功");
                                loadAlipayInfo();
                            }else{
                                ToastUtil.showToast(activity, result.msg);
                            }
                        }else{
                            ToastUtil.showToast(activity, getString(R.string.err0));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(activity, getString(R.string.err1));
                    }
                });
            }
        }));
        // The dialog is shown only while the activity isn't finishing, since showing a window for
        // a finishing activity can throw.
        if(!activity.isFinishing() && !dialog.isShowing())
            dialog.show();
    }
}
