/*
 * Shows a bottom-anchored dialog for buying a VIP item passed in the intent. The user picks a
 * quantity from 1 to 20 and a payment channel, and the total is recomputed on each change. The
 * confirm button asks the server for an order, then hands it to the Alipay SDK (payType 1) or
 * WeChat (payType 2). Alipay's result comes back through payHandler on the main thread. WeChat's
 * result arrives as a broadcast that is only acted on in onResume. Success and failure both go
 * through payCallback, which hides the loading indicator, then shows a success dialog or a toast.
 */
package com.belnelin.cdy.activity.account;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.a.a_2;
import com.alipay.android.a.b_2;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.fina.OrderEntity;
import com.belnelin.cdy.entity.my.VipEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.account.RGetOrderRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.my.OrderResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付弹出Dialog
 */
public class DialogPayActivity extends BaseDialogActivity {
    private LinearLayout alipayLayout;
    private LinearLayout wxLayout;

    private int payType;

    private VipEntity vipEntity;
    private int quantity;
    private float totalPrice;

    private OrderEntity orderEntity;

    private boolean waitingResult;
    private boolean payConfirmed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entity must be in the intent under this key, because refreshTotal and the name label
        // dereference it without a null check.
        vipEntity = (VipEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        setContentView(R.layout.dialog_pay);
        getWindow().setGravity(Gravity.BOTTOM);
        // Registered before any payment can start so a WeChat result is never missed; onDestroy
        // unregisters it.
        registerReceiver(wxPayReceiver, new IntentFilter("com.belnelin.cdy.action_wx_pay"));

        initView();
        // Simulating a click routes through onClick, so Alipay becomes the default: payType is 1
        // and its row is selected.
        alipayLayout.performClick();
        // quantity is set before refreshTotal, because the total is price times quantity and would
        // be 0 with the field's default.
        quantity = 1;
        refreshTotal();

        ((TextView) findViewById(R.id.tv_name)).setText(vipEntity.name);

        requestPhonePermission();
    }

    @Override
    protected void initView() {
        alipayLayout = findViewById(R.id.ll_alipay);
        wxLayout = findViewById(R.id.ll_wx);

        alipayLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.iv_reduce).setOnClickListener(this);
        findViewById(R.id.tv_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // waitingResult is only set by wxPayReceiver, so this block handles the return from the
        // WeChat app. The loading indicator is always cleared, but the success dialog appears only
        // when the broadcast reported success. A failed or cancelled payment just closes the
        // spinner silently.
        if (waitingResult) {
            dismissLoading();
            if (payConfirmed) {
                payCallback.onResult("ok", "");
            }
            waitingResult = false;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wxPayReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_add:
                // Caps the count at 20; the reduce button keeps it at 1 or more, so quantity stays
                // in 1..20.
                if (quantity >= 20) {
                    ToastUtil.showToast(this, "最多可以购买20张");
                    break;
                }
                quantity++;
                refreshTotal();
                break;
            case R.id.iv_reduce:
                if (quantity > 1) {
                    quantity--;
                    refreshTotal();
                }
                break;
            case R.id.ll_alipay:
                // payType is the code sent to the server in createOrder and used there to choose
                // the payment path.
                payType = 1;
                alipayLayout.setSelected(true);
                wxLayout.setSelected(false);
                break;
            case R.id.ll_wx:
                payType = 2;
                alipayLayout.setSelected(false);
                wxLayout.setSelected(true);
                break;
            case R.id.tv_btn:
                createOrder();
                break;
        }
    }

    /**
     * 请求手机权限
     */
    private void requestPhonePermission() {
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        super.requestPermissions(permissions, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                // Refusing the phone-state permission closes the dialog, so no purchase can be
                // made without it.
                onBackPressed();
            }

            @Override
            public void onGranted() {

            }
        });
    }

    /**
     * 刷新总价
     */
    private void refreshTotal() {
        // For example, price 12.5, 30 days and quantity 2 give totalPrice 25, shown as the
        // formatted 25 with two decimals plus "60天". The server request carries the count, not
        // this total.
        totalPrice = vipEntity.price * quantity;
        ((TextView) findViewById(R.id.tv_count)).setText(quantity + "");
        ((TextView) findViewById(R.id.tv_total)).setText(StringUtil.formatFloat(totalPrice, 2) + "元 (" + vipEntity.days * quantity + "天)");
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // onDone shows the loading indicator before the request starts. Every later outcome
        // (onFailed or onResult) is what dismisses it.
        payCallback.onDone();
        HttpHelper.sendRequest(new RGetOrderRequest(payType, vipEntity.vipCardId, quantity), new JsonResponseHandler(context, OrderResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                OrderResult r = (OrderResult) result;
                // A null result means the response could not be parsed into OrderResult (err0).
                // Transport failure is reported separately through onFailed (err1).
                if (r != null) {
                    if (r.isSuccess()) {
                        // The order is kept in a field because payByWeixin reads its signing
                        // parameters from it.
                        orderEntity = r.data;
                        if (payType == 1) {
                            payByAlipay(orderEntity.orderInfoStr);
                        } else if (payType == 2) {
                            payByWeixin();
                        }
                    } else {
                        payCallback.onFailed(r.msg);
                    }
                } else {
                    payCallback.onFailed(getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                payCallback.onFailed(getString(R.string.err1));
            }
        });
    }

    /**
     * Only records the outcome here; the activity is usually paused while WeChat is in front, so
     * the result is applied in onResume.
     */
    private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.cdy.action_wx_pay")) {
                payConfirmed = intent.getBooleanExtra("com.belnelin.cdy.key_data", false);
                waitingResult = true;
            }
        }
    };

    /**
     * payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread and posts
     * the result map to payHandler. The try block only covers creating and starting the thread;
     * errors inside run are not caught here.
     */
    private void payByAlipay(String orderInfo) {
        try {
            final String orderInfoStr = orderInfo;

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(DialogPayActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfoStr, true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            payCallback.onFailed("支付失败");
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created on the main thread during activity construction, so handleMessage runs there and may
     * touch views and dialogs.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    b_2 payResult = new b_2((Map<String, String>) msg.obj);
                    String resultInfo = payResult.c();

                    String resultStatus = payResult.a();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payCallback.onResult("ok", "");
                    } else {
                        payCallback.onFailed(payResult.b());
                    }
                    break;
                }
                // Success here needs both checks to match; any other combination reports "授权失败"
                // through payCallback and logs the auth code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    a_2 authResult = new a_2((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.a();

                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.b(), "200")) {
                        Logger.error("alipay","授权成功\n" + String.format("authCode:%s", authResult.c()));
                    } else {
                        // 其他状态值则为授权失败
                        payCallback.onFailed("授权失败");
                        Logger.error("alipay","授权失败" + String.format("authCode:%s", authResult.c()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     */
    private void payByWeixin() {
        // Without WeChat only a toast is shown, and the loading indicator started in createOrder
        // is not dismissed on this path.
        if (AppHelper.getInstance().isWeChatInstalled(context)) {
            PayReq request = new PayReq();
            request.appId = orderEntity.appid;
            request.partnerId = orderEntity.partnerid;
            request.prepayId = orderEntity.prepayid;
            request.nonceStr = orderEntity.noncestr;
            request.timeStamp = orderEntity.timestamp;
            request.packageValue = "Sign=WXPay";
            request.sign = orderEntity.sign;
            request.extData = "ttqw";
            // The order's appid is saved to app storage under this key, next to registering the
            // same appid with the WeChat API below.
            app.putString("account_weixinpay_appid", orderEntity.appid);
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, orderEntity.appid);
            // 将该app注册到微信
            msgApi.registerApp(orderEntity.appid);
            msgApi.sendReq(request);
        } else {
            ToastUtil.showToast(context, "请先安装微信");
        }
    }

    private StatusCallback payCallback = new StatusCallback() {

        @Override
        public void onDone() {
            showLoading(context);
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onFailed(String message) {
            dismissLoading();
            // Prefixing "" turns a null message into the text "null" rather than passing null to
            // the toast.
            ToastUtil.showToast(context, "" + message);
        }

        @Override
        public void onResult(String data1, String data2) {
            dismissLoading();
            // Tells listeners such as ExchangeActivity that the balance changed, so they reload it
            // when next resumed.
            sendBroadcast(new Intent("com.belnelin.cdy.action_finance_changed"));
            MessageDialog dialog = new MessageDialog(DialogPayActivity.this);
            dialog.setMessage("付款成功")
                    .setButtons(new DialogButton(getString(R.string.sure), context.getResources().getColor(R.color.soft), () -> {
                        dialog.dismiss();
                        finish();
                    }));
            // Avoids showing a dialog on an activity that is already finishing. Confirming the
            // dialog dismisses it and closes this activity.
            if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }

    };
}
