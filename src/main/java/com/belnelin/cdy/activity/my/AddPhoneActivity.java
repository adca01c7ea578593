/*
 * Binds a phone number using an SMS code. sendCode validates the number, disables the send button
 * and requests a code; on success it sets countdown to 60 and starts a CountdownThread. That
 * thread decrements countdown each second and posts a message to CountdownHandler, whose
 * handleMessage calls updateSendButton on the main thread. submitPhone sends the number and code
 * with RAddPhoneRequest, and on success broadcasts "com.belnelin.cdy.action_my_info_changed" and
 * finishes. countdown is shared by the thread, the UI and onDestroy; the thread and onDestroy
 * change it under the activity's lock.
 */
package com.belnelin.cdy.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RAddPhoneRequest;
import com.belnelin.cdy.http.request.my.RSendCodeRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.util.HttpHelper;

import java.lang.ref.WeakReference;

/**
 * 手机号绑定
 */
public class AddPhoneActivity extends BaseActivity {
    private TitleView titleView;
    private TextView sendCodeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone);
        onSetupData();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("手机号绑定");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_ok).setOnClickListener(this);

        sendCodeButton = (TextView) findViewById(R.id.tv_send);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                submitPhone();
                break;
            case R.id.tv_send:
                sendCode();
                break;
        }
    }

    /**
     * Seconds left before another code can be requested. It is volatile so that the thread's loop
     * test and updateSendButton see writes made on other threads.
     */
    private volatile int countdown;
    /**
     * Created along with the activity on the main thread, so its messages are handled there. It
     * holds the activity only weakly.
     */
    public CountdownHandler handler = new CountdownHandler(this);

    @Override
    protected void onDestroy() {
        // Zeroing countdown under the same lock the thread uses makes the thread's loop end after
        // its current sleep. No further ticks then target the destroyed activity.
        synchronized (this) {
            countdown = 0;
        }
        super.onDestroy();
    }

    private void sendCode() {
        String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, "请填写手机号");
            return;
        }
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showToast(context, "手机号码格式不正确");
            return;
        }

        // Disabled before the request so repeated taps can't send several codes. Each failure path
        // below enables it again.
        sendCodeButton.setEnabled(false);
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RSendCodeRequest(phone), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil.showToast(context, "短信已发送");
                        countdown = 60;
                        new CountdownThread().start();
                    } else {
                        ToastUtil.showToast(context, result.msg);
                        sendCodeButton.setEnabled(true);
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.err0));
                    sendCodeButton.setEnabled(true);
                }
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
                sendCodeButton.setEnabled(true);
            }
        });
    }

    /**
     * Runs on the main thread once per tick. At countdown 59 it shows "59秒后重试" and stays disabled;
     * at 0 the text resets and the button is enabled.
     */
    public void updateSendButton() {
        if (countdown > 0) {
            sendCodeButton.setText(countdown + "秒后重试");
        } else {
            sendCodeButton.setText("发送验证码");
        }
        sendCodeButton.setEnabled(countdown <= 0);
    }

    static class CountdownHandler extends Handler {
        WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected activity means the screen is gone, so the tick is dropped.
            Activity a = activityRef.get();
            if(a != null){
                if (msg.what == 0) {
                    ((AddPhoneActivity)a).updateSendButton();
                }
            }
        }
    }

    private class CountdownThread extends Thread {

        @Override
        public void run() {
            while (countdown > 0) {
                try {
                    sleep(1000);
                    // The count is rechecked under the lock because onDestroy may have zeroed it
                    // during the sleep. This keeps it from going below 0.
                    synchronized (AddPhoneActivity.this) {
                        if (countdown > 0) {
                            countdown--;
                        }
                    }

                    Message msg = new Message();
                    msg.what = 1;

                    // Pending ticks are removed before posting, so at most one update waits. The
                    // tick after the final decrement still runs, which restores the button at 0.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 1);
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Locally, the code is only checked for presence; the server judges whether it is valid.
     */
    private void submitPhone() {
        String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        String code = ((EditText) findViewById(R.id.et_code)).getText().toString().trim();

        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, "请填写完整");
            return;
        }
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showToast(context, "手机号码格式不正确");
            return;
        }

        showLoadingDialog(context);
        HttpHelper.sendRequest(new RAddPhoneRequest(phone, code), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Dismissed before finish. onComplete dismisses again, which covers the
                        // error paths.
                        dismissLoadingDialog();
                        sendBroadcast(new Intent("com.belnelin.cdy.action_my_info_changed"));
                        finish();
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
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
