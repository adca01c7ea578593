/*
 * Fragment screen that shows a public account's name and QR image taken from remote config, the
 * user's phone-plus-id reply text, and whether a payout account is bound. Once the views are
 * bound, three requests run one after another: config first, then user info started from the
 * config handler's onComplete, then the account query started from the user-info handler's
 * onComplete. Each handler writes into views looked up in initViews. The two copy buttons read the
 * wxName and bindText fields those handlers fill, so before the data arrives they have nothing
 * useful to copy.
 */
package com.belnelin.cdy.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetInfoRequest;
import com.belnelin.cdy.http.request.my.RGetAlipayRequest;
import com.belnelin.cdy.http.request.my.RGetConfigRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.http.result.UserResult;
import com.belnelin.cdy.http.result.my.AlipayResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;

public class AddWeixinFragment extends BaseFragment {
    private TextView goPhoneView, replyView, nameView, myPhoneView;
    /**
     * Second "|"-separated segment of the wxGongzhong config value. It stays null when that value
     * is empty or has no separator, and tv_copy1 passes it to the clipboard helper as it is.
     */
    private String wxName;
    private String wxInfo;
    private String phone;
    /**
     * Text for the second copy button: "phone-userId" once a bound phone is known, empty when the
     * user has none, and unset until user info loads. The button copies it only when StringUtil
     * reports it non-empty and otherwise shows a prompt.
     */
    private String bindText;
    private LinearLayout noBindLayout;
    private LinearLayout bindLayout;
    private EditText alipayEdit, nameEdit;
    private TextView okView;
    private SimpleDraweeView qrImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is the inherited field that initViews searches, so it must be assigned here
        // before onViewCreated runs.
        rootView = inflater.inflate(R.layout.fragment_bind_wx, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews has to run before loadConfig because every response handler writes straight
        // into the views it looks up.
        initViews();
        loadConfig();
    }

    private void loadConfig() {
        HttpHelper.sendRequest(new RGetConfigRequest(), new JsonResponseHandler(context, ConfigResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                ConfigResult cr = (ConfigResult) result;
                // Only a successful response carrying data replaces the application-wide config,
                // but both branches call applyWxConfig, so a failed or empty response still fills
                // the section from whatever value AppHelper returns.
                if (cr != null && cr.isSuccess() && cr.data != null) {
                    YdApplication.getInstance().setConfigResult(cr);
                    applyWxConfig();
                } else {
                    applyWxConfig();
                }
            }

            @Override
            public void onFailed() {
                applyWxConfig();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The user-info request is started here, so it begins only after the config
                // request has finished.
                loadUserInfo();
            }
        });
    }

    private void applyWxConfig() {

        // Expected format is "|"-separated segments with the name at index 1 and the image URI at
        // index 2; for "a|Name|uri" the name view gets "Name" and the QR view loads "uri".
        wxInfo = AppHelper.getInstance().getConfigValue("wxGongzhong");
        if (!TextUtils.isEmpty(wxInfo) && wxInfo.split("\\|").length > 1) {
            String[] wxs = wxInfo.split("\\|");
            wxName = (wxs[1]);
            nameView.setText(wxName);
            // Any exception while parsing or loading the image is caught and printed, so the name
            // that was already set stays visible.
            try {
                ImageLoader.loadImage(qrImage, Uri.parse(wxs[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        qrImage = (SimpleDraweeView) rootView.findViewById(R.id.iv_img1);
        AppHelper.getInstance().setDinTypeface(context, (TextView) rootView.findViewById(R.id.tv_num1));
        AppHelper.getInstance().setDinTypeface(context, (TextView) rootView.findViewById(R.id.tv_num2));
        AppHelper.getInstance().setDinTypeface(context, (TextView) rootView.findViewById(R.id.tv_num3));
        AppHelper.getInstance().setDinTypeface(context, (TextView) rootView.findViewById(R.id.tv_num4));
        AppHelper.getInstance().setDinTypeface(context, (TextView) rootView.findViewById(R.id.tv_num5));

        goPhoneView = (TextView) rootView.findViewById(R.id.tv_go_phone);
        goPhoneView.setOnClickListener(this);
        // Hidden until user info reports that no phone is bound.
        goPhoneView.setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_copy1).setOnClickListener(this);
        rootView.findViewById(R.id.tv_copy2).setOnClickListener(this);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        replyView = (TextView) rootView.findViewById(R.id.tv_reply);
        myPhoneView = (TextView) rootView.findViewById(R.id.tv_my_phone);
        // Shown only after user info reports a bound phone.
        myPhoneView.setVisibility(View.GONE);

        bindLayout = (LinearLayout) rootView.findViewById(R.id.ll_bind);
        noBindLayout = (LinearLayout) rootView.findViewById(R.id.ll_nobind);
        // Both account layouts start hidden; loadAlipay reveals one of them only on a successful
        // response, so after a failure neither appears.
        bindLayout.setVisibility(View.GONE);
        noBindLayout.setVisibility(View.GONE);
        alipayEdit = (EditText) rootView.findViewById(R.id.et_alipay);
        nameEdit = (EditText) rootView.findViewById(R.id.et_name);
        okView = (TextView) rootView.findViewById(R.id.tv_ok);

        isInited = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy1:
                DisplayUtil.copyToClipboard(wxName, context);
                ToastUtil.showToast(context, "已复制到剪贴板");
                break;
            case R.id.tv_copy2:
                // Guards against copying before a phone is bound, which would give an empty reply
                // text.
                if (StringUtil.isNotEmpty(bindText)) {
                    DisplayUtil.copyToClipboard(bindText, context);
                    ToastUtil.showToast(context, "已复制到剪贴板");
                } else {
                    ToastUtil.showToast(context, "请先绑定手机号");
                }
                break;
            case R.id.tv_go_phone:
                startActivity(new Intent(context, AddPhoneActivity.class));
                break;
        }
    }

    public void loadUserInfo() {
        HttpHelper.sendRequest(new RGetInfoRequest(), new JsonResponseHandler(context, UserResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                UserResult fr = (UserResult) result;
                if (fr != null && fr.isSuccess() && fr.data != null) {
                    // A null phone is turned into "" so the isEmpty checks and the string
                    // concatenation below treat "missing" and "empty" the same way.
                    phone = fr.data.phone;
                    phone = phone == null ? "" : phone;
                    if (TextUtils.isEmpty(phone)) {
                        bindText = "";
                        // With no phone, the reply shows a placeholder prefix plus the user id,
                        // and bindText is cleared so the copy button prompts instead of copying.
                        replyView.setText("手机号-" + YdApplication.getInstance().getUserEntity().userId);
                    } else {
                        // For example, phone "5551234" with user id 42 gives "5551234-42", which
                        // is both displayed and later copied.
                        bindText = phone + "-" + YdApplication.getInstance().getUserEntity().userId;
                        replyView.setText(bindText);
                        myPhoneView.setText("(已绑定" + phone + ")");
                    }
                    // The two visibilities are always opposites: the bind-phone link shows only
                    // without a phone, and the bound label shows only with one.
                    goPhoneView.setVisibility(TextUtils.isEmpty(phone) ? View.VISIBLE : View.GONE);
                    myPhoneView.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                // The account query starts after the user-info request finishes, whatever its
                // result.
                loadAlipay();
            }

        });
    }

    private void loadAlipay() {
        // A successful response with data means an account is bound: its id and name fill the
        // edits and the confirm button is relabelled and disabled. Success without data shows the
        // unbound layout instead, and a failed response changes nothing.
        HttpHelper.sendRequest(new RGetAlipayRequest(2), new JsonResponseHandler(getContext(), AlipayResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                AlipayResult fr = (AlipayResult) result;
                if (fr != null && fr.isSuccess()) {
                    if (fr.data != null) {
                        bindLayout.setVisibility(View.VISIBLE);
                        noBindLayout.setVisibility(View.GONE);
                        alipayEdit.setText(fr.data.payId);
                        nameEdit.setText(fr.data.payName);
                        okView.setText("已绑定");
                        okView.setEnabled(false);
                    } else {
                        bindLayout.setVisibility(View.GONE);
                        noBindLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
