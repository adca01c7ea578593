/*
 * Bottom-anchored dialog that shows a customer-service Weixin id and QR image, both read through
 * AppHelper, with buttons to close, copy the id, or open the Weixin app. Opening first asks for
 * the phone-state permission through the base class and launches the app only once that permission
 * is granted; a denial does nothing.
 */
package com.belnelin.cdy.activity.my;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class DialogWeixinKefuActivity extends BaseDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weixin_kefu);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
        showWeixinInfo();
    }

    private SimpleDraweeView qrView;
    private TextView textView;

    @Override
    protected void initView() {
        textView = (TextView) findViewById(R.id.tv_text);
        // Fake bold renders the id text in a bold style.
        AppHelper.getInstance().setFakeBold(textView, true);
        qrView = (SimpleDraweeView) findViewById(R.id.iv_wei);
        findViewById(R.id.iv_del).setOnClickListener(this);
        findViewById(R.id.tv_open).setOnClickListener(this);
        findViewById(R.id.tv_copy).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                finish();
                break;
            case R.id.tv_copy:
                // Copies the same config value shown in the text view, read again at tap time.
                DisplayUtil.copyToClipboard(AppHelper.getInstance().getConfigValue("weixinId"), context);
                ToastUtil.showToast(context, "已复制到剪贴板");
                break;
            case R.id.tv_open:
                openWeixin();
                break;
        }
    }

    private void showWeixinInfo() {
        textView.setText(AppHelper.getInstance().getConfigValue("weixinId"));
        // The QR image comes from AppHelper's public URL rather than from the weixinId value.
        ImageLoader.loadImage(qrView, Uri.parse(AppHelper.getInstance().getWxPublicUrl()));
    }

    private void openWeixin() {
        List<PermissionEntity> entities = new ArrayList<>();
        // Each entity pairs a label shown to the user with the Android permission name.
        entities.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        super.requestPermissions(entities, new PermissionManager.PermissionCallback2() {
            @Override
            public void onGranted() {
                // The install check runs first. The ActivityNotFoundException catch still handles
                // the case where the check passes but no activity matches the explicit component.
                if (AppHelper.getInstance().isWeChatInstalled(DialogWeixinKefuActivity.this.context)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // The explicit component targets the app's launcher activity, and
                        // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        DialogWeixinKefuActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException pick) {
                        ToastUtil.showToast(DialogWeixinKefuActivity.this.context, "检查到您手机没有安装微信，请安装后使用该功能");
                    }
                } else {
                    ToastUtil.showToast(DialogWeixinKefuActivity.this.context, "请先安装微信");
                }
            }

            @Override
            public void onDenied() {

            }
        });
    }
}
