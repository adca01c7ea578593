/*
 * Shares text or a single image to Weibo through its SDK. The constructor installs the SDK with an
 * AuthInfo and registers a WbShareHandler. That handler is reused for every share and for reading
 * the result back from the returning Intent.
 */
package com.belnelin.cdy.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class WeiboShare {

    private Context context;
    private WbShareHandler shareHandler;

    /**
     * Permission scopes passed to AuthInfo as one comma-separated string.
     */
    private String scope = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";

    public WeiboShare(Context context) {
        this.context = context;
        initSdk();
    }

    private void initSdk() {
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.app.example", scope);
        WbSdk.install(context, authInfo);
        // This cast throws ClassCastException unless the context given to the constructor is an
        // Activity.
        shareHandler = new WbShareHandler((Activity) context);
        shareHandler.registerApp();
    }

    /**
     * Sends a text-only message; the title and action url travel with the text object.
     */
    public void shareText(String text, String title, String url) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        textObject.title = title;
        textObject.actionUrl = url;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        shareHandler.shareMessage(weiboMessage, false);
    }

    public void shareImage(Bitmap bitmap) {
        ImageObject imageObj = new ImageObject();
        imageObj.setImageObject(bitmap);
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.imageObject = imageObj;
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * Hands the returning Intent to the handler, which reports the share outcome through callback.
     */
    public void handleShareResult(Intent intent, WbShareCallback callback) {
        shareHandler.doResultIntent(intent, callback);
    }

}
