/*
 * Bottom sheet offering share targets plus rich-text invite rules taken from config. initViews
 * renders the URL-decoded "invite_rule_tips" text and turns its link taps into in-app jumps. share
 * passes the chosen type to the hosting DakaWebActivity. The context given to the constructor is
 * expected to be an Activity, because link handling casts it.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.daka.DakaWebActivity;
import com.belnelin.cdy.activity.invite.InviteActivity;
import com.belnelin.cdy.activity.invite.InvitePageActivity;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.b.k;

public class DakaShareDialog extends Dialog implements View.OnClickListener, ContentSource {

    /**
     * Used to start activities, to cast to Activity for jumps, and to check whether the host is
     * DakaWebActivity.
     */
    private Context mContext;
    private TextView tvTips;

    public DakaShareDialog(Context context) {
        super(context, R.style.clockdialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daka);
        // Pins the window to the bottom at full width with a slide animation, so it behaves as a
        // bottom sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.SlideBottomInBottomOut);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        tvTips = (TextView) findViewById(R.id.tv_tips);
        // Forces software rendering for the tip text view.
        tvTips.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The config value is stored URL-encoded and is decoded before rendering.
        String tip = StringUtil.urlDecode(AppHelper.getInstance().getConfigValue("invite_rule_tips"));
        RichText.b(tip).a(new k() {
            @Override
            public boolean a(String url) {
                // Each link target is parsed as a JumpEntity JSON string. A non-null entity is
                // routed through jumpByEntity. The handler always returns true.
                JumpEntity entity = JSON.parseObject(url,JumpEntity.class);
                if (entity != null) {
                    ActivityLauncher.jumpByEntity((Activity) mContext,entity,"");
                }
                return true;
            }
        }).a(tvTips);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_circle).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_qzone).setOnClickListener(this);
        findViewById(R.id.ll_link).setOnClickListener(this);
        findViewById(R.id.ll_page).setOnClickListener(this);
        findViewById(R.id.tv_invitation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_circle:
                share(2,false);
                break;
            case R.id.ll_link:
                share(5,false);
                break;
            case R.id.ll_page:
                // The page and invitation entries open their screens directly and close the sheet.
                mContext.startActivity(new Intent(mContext, InvitePageActivity.class));
                dismiss();
                break;
            case R.id.ll_qq:
                share(3,false);
                break;
            case R.id.ll_qzone:
                share(4,false);
                break;
            case R.id.ll_wx:
                share(1,false);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_invitation:
                Intent it = new Intent(mContext, InviteActivity.class);
                mContext.startActivity(it);
                dismiss();
                break;
        }
    }

    // 分享类型：1 微信好友，2 朋友圈，3 QQ，4 QQ空间，5 链接
    private void share(int type,boolean flag){
        // Outside DakaWebActivity, a share tap only closes the sheet. onClick always passes flag
        // as false.
        if(mContext instanceof DakaWebActivity){
            ((DakaWebActivity) mContext).submitDaka(type,flag);
        }
        dismiss();
    }
}
