/*
 * Builds parameter bundles for the Tencent QQ SDK and sends three kinds of share: a link card to a
 * QQ friend, a link card to QQ Zone, and a local image to a QQ friend. The constructor creates the
 * SDK instance from the app id supplied by AppHelper and the application context. Each share
 * passes a fresh ShareResultListener for the SDK's result.
 */
package com.belnelin.cdy.manager;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.Tencent;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.ShareContentEntity;
import com.belnelin.cdy.share.ShareResultListener;

import java.util.ArrayList;

public class ShareManager {
    private Activity activity;
    private Tencent tencent;

    public ShareManager(Activity activity) {
        this.activity = activity;
        //创建对象
        tencent = Tencent.createInstance(AppHelper.getInstance().getQqShareAppId(), activity.getApplicationContext());
    }

    /**
     * 分享到QQ好友。
     */
    public void shareToQQ(ShareContentEntity shareContent) {
        final Bundle params = new Bundle();
        String iconUrl;
        // shareType 1 uses the file URL as the card image; any other value uses the icon URL.
        if (shareContent.shareType == 1) {
            iconUrl = shareContent.fileUrl;
        } else {
            iconUrl = shareContent.iconUrl;
        }
        params.putInt("req_type", 1);//分享的类型. 图文分享
        params.putString("title", shareContent.title);// 标题
        params.putString("summary", shareContent.subTitle);// 摘要
        params.putString("targetUrl", shareContent.shareUrl);// 内容页面地址
        params.putString("imageUrl", iconUrl);// 网络图片地址
        params.putString("appName", activity.getString(R.string.app_name));// 应用名称

        // The same Tencent instance is reused for every share from this manager.
        tencent.shareToQQ(activity, params, new ShareResultListener());
    }

    /**
     * 分享到QQ空间。
     */
    public void shareToQzone(ShareContentEntity shareContent) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);//分享的类型. 图文分享
        params.putString("title", shareContent.title);//分享的标题
        params.putString("summary", shareContent.subTitle);// 摘要
        params.putString("targetUrl", shareContent.shareUrl);//分享跳转URL
        String imageUrl;
        if (shareContent.shareType == 1) {
            imageUrl = shareContent.fileUrl;
        } else {
            imageUrl = shareContent.iconUrl;
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        // Qzone takes the image as a list, here holding only the one chosen URL.
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);// 图片的url。

        params.putInt("cflag", 1);// 分享额外选项

        tencent.shareToQzone(activity, params, new ShareResultListener());
    }

    /**
     * 分享本地图片到QQ好友。
     */
    public void shareImageToQQ(String imageLocalUrl) {
        final Bundle params = new Bundle();
        // This type carries a local image path instead of a title, summary and target URL.
        params.putInt("req_type", 5);//分享的类型. 图片分享
        params.putString("imageLocalUrl", imageLocalUrl);// 本地图片地址
        params.putString("appName", activity.getString(R.string.app_name));// 应用名称
        params.putInt("cflag", 2);// 分享额外选项
        tencent.shareToQQ(activity, params, new ShareResultListener());
    }
}
