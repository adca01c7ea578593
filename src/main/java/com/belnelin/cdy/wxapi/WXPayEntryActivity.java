/*
 * Receives WeChat payment results. The app id is read from a stored preference, the intent is
 * handed to an IWXAPI, and for a pay response a broadcast carries a success flag before the
 * activity closes.
 */
package com.belnelin.cdy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        // Read from the preference each time the activity is created, then used both to create and
        // to register the API.
        String appId = YdApplication.getInstance().getPrefString("account_weixinpay_appid");
        api = WXAPIFactory.createWXAPI(getApplicationContext(), appId, true);
        api.registerApp(appId);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent call below return the new intent.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.error("wechat", "onPayFinish, errCode = " + resp.errCode);
        // Responses of any other type neither broadcast nor finish, so the pay_result layout stays
        // on screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("com.belnelin.cdy.action_wx_pay");
            // The flag is true only for errCode 0; for example, -2 sends false.
            intent.putExtra("com.belnelin.cdy.key_data", resp.errCode == 0);
            sendBroadcast(intent);
            finish();
        }
    }
}
