/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass each incoming intent to an IWXAPI,
 * which calls back onReq or onResp on this activity. onResp logs the error code and shows a toast
 * when authorization is denied. On success it broadcasts share completion or the sign-in code, or
 * logs the mini-program reply, and then it finishes the activity whatever the outcome.
 */
package com.belnelin.cdy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.manager.AppHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate, and onNewIntent uses it without a null check, so onCreate must have run
     * first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id from AppHelper is used both to create and to register the API.
        api = WXAPIFactory.createWXAPI(this.getApplicationContext(), AppHelper.getInstance().getWxShareAppId(), true);
        api.registerApp(AppHelper.getInstance().getWxShareAppId());
        // Dispatches the launch intent to onReq or onResp on this object.
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Dispatches the new intent with the existing api; the activity's stored intent is left as
        // it was.
        api.handleIntent(intent, this);
    }

    /**
     * Requests arriving from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.error("wx", "resp");
        Logger.error("wx errCode", "" + baseResp.errCode);
        // Error codes other than denied and OK get no toast or broadcast and go straight to
        // finish.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showToast(this, "操作受限");
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp instanceof SendMessageToWX.Resp) {
                    SendMessageToWX.Resp sendResp = (SendMessageToWX.Resp) baseResp;
                    Logger.error("wx share", sendResp.transaction + " " + sendResp.errStr);
                    // A successful share sends this action with no package set on the intent.
                    sendBroadcast(new Intent("account_invite_firstdialog_check"));
                } else if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    Logger.error("wx sign", authResp.country + " " + authResp.state);
                    String code = authResp.code;
                    // setPackage keeps the sign-in code broadcast inside this app; receivers read
                    // the code from the key_data extra.
                    Intent intent = new Intent("com.belnelin.cdy.action_login_wx");
                    intent.setPackage(getPackageName());
                    intent.putExtra("com.belnelin.cdy.key_data", code);
                    sendBroadcast(intent);
                } else if (baseResp instanceof WXLaunchMiniProgram.Resp) {
                    WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                    String extraData = launchMiniProgramResp.extMsg;
                    Logger.error("mini", extraData);
                }
                break;
        }

        // Runs after every response, so the activity closes after each callback, including
        // unhandled error codes.
        finish();
    }
}
