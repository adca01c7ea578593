/*
 * Bottom sheet that shows a description plus a contact image and id taken from the "darenContact"
 * config. onCreate reads the config and initViews splits it on "|" into an image URL and an id.
 * The copy button puts the id on the clipboard. The open button launches the messaging app if it
 * is installed.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.manager.AppHelper;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;

public class DarenDialog extends Dialog implements View.OnClickListener, ContentSource {

    private Context mContext;
    private RelativeLayout layout;
    private SimpleDraweeView imageView;
    private TextView descText;
    private TextView wechatText;
    private String contactInfo;
    private String desc;
    private String wechatId;

    public DarenDialog(Context context, String descReal) {
        super(context, R.style.clockdialog);
        mContext = context;
        // Shown as-is. A null value displays as "null" because of the "" + concatenation.
        desc = descReal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daren);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.SlideBottomInBottomOut);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Read on each onCreate, so a config change shows up the next time the dialog is created.
        contactInfo = AppHelper.getInstance().getConfigValue("darenContact");
        initViews();
    }

    private void initViews() {
        layout = (RelativeLayout) findViewById(R.id.re_layout);
        int mWidth = DisplayUtil.getScreenWidth((Activity) mContext) - DisplayUtil.dpToPx((Activity) mContext, 32);
        // Keeps a 95:343 height-to-width ratio. For example, 1080 - 96 = 984 px wide gives
        // 95*984/343 = 272 px high.
        int mHeight = 95 * mWidth / 343;
        DisplayUtil.setViewSize((Activity) mContext, layout, mWidth, mHeight);

        imageView = (SimpleDraweeView) findViewById(R.id.img);
        wechatText = (TextView) findViewById(R.id.tv_wx);
        descText = (TextView) findViewById(R.id.tv_des);

        findViewById(R.id.tv_open).setOnClickListener(this);
        findViewById(R.id.tv_copy).setOnClickListener(this);

        descText.setText("" + desc);

        // 配置格式：图片地址|微信号
        if (StringUtil.isNotEmpty(contactInfo)) {
            // The pipe is escaped because split takes a regex. For "img|id", the logo is "img" and
            // wechatId is "id". A value with no "|" loads only the image and leaves wechatId null.
            String logo = contactInfo.split("\\|")[0];
            ImageLoader.loadImage(imageView, Uri.parse(logo));

            String[] parts = contactInfo.split("\\|");
            if (parts.length > 1) {
                wechatId = parts[1];
                wechatText.setText("" + wechatId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // With no id configured, the copy button does nothing and shows no toast.
                if (StringUtil.isNotEmpty(wechatId)) {
                    DisplayUtil.copyToClipboard(wechatId, mContext);
                    ToastUtil.showToast(mContext, "已复制到剪贴板");
                }
                break;
            case R.id.tv_open:
                if (AppHelper.getInstance().isWeChatInstalled(mContext)) {
                    AppHelper.getInstance().openWeChat(mContext);
                } else {
                    ToastUtil.showToast(mContext, "请先安装微信");
                }
                // Dismisses whether or not the app could be opened.
                dismiss();
                break;
        }
    }
}
