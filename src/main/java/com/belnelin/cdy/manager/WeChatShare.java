/*
 * Sends images and link shares to WeChat through its open SDK, either to a chat session or to the
 * timeline. A single lazily created instance registers the app id from AppHelper and keeps the
 * first Context it receives. Each public method wraps its input in a ShareData object, and
 * shareData dispatches on that object's type to a builder. The builder fills a WXMediaMessage,
 * attaches JPEG thumbnail bytes from compressThumb and sends a SendMessageToWX request with a
 * time-based transaction id. If WeChat is not found, a toast is shown instead.
 */
package com.belnelin.cdy.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.ShareContentEntity;

import java.io.ByteArrayOutputStream;

public class WeChatShare {
    private IWXAPI wxApi;
    /**
     * These fields hold the most recently created share data; each create method overwrites its
     * field and returns the same object.
     */
    private ShareData imageData;
    private ShareData videoData;//视频/网页
    private Context context;

    private static WeChatShare instance;

    private WeChatShare(Context context) {
        this.context = context;
        registerWeChat(context);
    }

    /**
     * The first call fixes the context; later calls return the same instance and ignore their
     * argument.
     */
    public static WeChatShare getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShare(context);
        }
        return instance;
    }

    private void registerWeChat(Context context) {
        // Creates the SDK handle and registers the same app id with it; every request is sent
        // through this wxApi.
        wxApi = WXAPIFactory.createWXAPI(context, AppHelper.getInstance().getWxShareAppId());
        // 将应用的appId注册到微信
        wxApi.registerApp(AppHelper.getInstance().getWxShareAppId());
    }

    /**
     * scene goes straight into the request: 0 from the session methods and 1 from the timeline
     * methods. Nothing is sent when WeChat is absent, and unknown types are ignored.
     */
    private void shareData(ShareData shareData, int scene) {
        if (isWeChatInstalled()) {
            int type = shareData.getType();
            switch (type) {
                case ShareData.TYPE_TEXT:
                    shareText(shareData, scene);
                    break;
                case ShareData.TYPE_IMAGE:
                    shareImage(shareData, scene);
                    break;
                case ShareData.TYPE_WEB:
                    shareWebpage(shareData, scene);
                    break;
                case ShareData.TYPE_VIDEO:
                    shareVideo(shareData, scene);
                    break;
                default:
                    break;
            }
        } else {
            ToastUtil.showToast(context, "请先安装微信");
        }
    }

    private ShareData createImageData(Bitmap bitmap) {
        imageData = new ImageShareData(bitmap);
        return imageData;
    }

    private ShareData createVideoData(String title, String description, String url, Bitmap bitmap) {
        videoData = new VideoShareData(title, description, url, bitmap);
        return videoData;
    }

    /**
     * The description string is used as both the message text and the message description.
     */
    private void shareText(ShareData shareData, int scene) {
        String description = shareData.getDescription();
        WXTextObject textObject = new WXTextObject();
        textObject.text = description;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("textshare");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void shareImage(ShareData shareData, int scene) {
        Bitmap bitmap = shareData.getBitmap();
        WXImageObject imageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The image object carries the full bitmap, while the thumbnail is a 120x120 scaled copy
        // that compressThumb encodes without recycling.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        msg.thumbData = compressThumb(thumbBmp, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("imgshareappdata");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void shareWebpage(ShareData shareData, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareData.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareData.getTitle();
        msg.description = shareData.getDescription();
        Bitmap bitmap = shareData.getBitmap();
        // A missing thumbnail only triggers a toast; the request is still sent, just without
        // thumbData.
        if (bitmap == null) {
            Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
        } else {
            msg.thumbData = compressThumb(bitmap, false);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void shareVideo(ShareData shareData, int scene) {
        WXVideoObject webpage = new WXVideoObject();
        webpage.videoUrl = shareData.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareData.getTitle();
        msg.description = shareData.getDescription();


        // The thumbnail always comes from the app logo resource, not from the share data. The
        // decoded logo is recycled once the 120x120 copy exists.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.cdy_logo);
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        bitmap.recycle();
        msg.thumbData = compressThumb(thumb, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("video");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }


    //创建唯一的请求标识
    private String createTransaction(String type) {
        // Example: type "webpage" gives "webpage" followed by the current time in milliseconds; a
        // null type gives the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 把bitmap转换成byte数组
     *
     * @param needRecycle 是否需要recycle
     * @param bmp         需要转换的bitmap
     * @return
     */
    public byte[] compressThumb(Bitmap bmp, boolean needRecycle) {
        // Crops a square from the top-left corner whose side is the shorter edge, so a 300x200
        // bitmap keeps its left 200x200. The square is drawn into an RGB_565 bitmap and encoded as
        // JPEG at quality 50. The intermediate bitmap is recycled after encoding; the source is
        // recycled only when needRecycle is true.
        int imageWidth, imageHeight;
        if (bmp.getHeight() <= bmp.getWidth()) {
            imageWidth = bmp.getHeight();
            imageHeight = bmp.getHeight();
        } else {
            imageWidth = bmp.getWidth();
            imageHeight = bmp.getWidth();
        }
        Bitmap target = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(target);
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, imageWidth, imageHeight), new Rect(0, 0, imageWidth, imageHeight), null);
            if (needRecycle) bmp.recycle();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            target.compress(Bitmap.CompressFormat.JPEG, 50, output);
            target.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                imageWidth = bmp.getHeight();
                imageHeight = bmp.getHeight();
            }
        }
    }

    /**
     * 判断手机是否安装了微信
     *
     * @return true为已安装，false为未安装
     */
    private boolean isWeChatInstalled() {
        // First asks the SDK. If that says no, it looks up the WeChat package by name through
        // PackageManager, where NameNotFoundException means the package is absent.
        if (wxApi.isWXAppInstalled()) {
            return true;
        } else {
            try {
                synchronized (context) {
                    PackageManager pm = context.getPackageManager();
                    pm.getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    /**
     * Builds a VideoShareData, whose type is TYPE_WEB, so shareData sends a web page share with
     * the given bitmap as its thumbnail. Scene 0 is the SDK's chat-session scene.
     */
    public void shareToSession(ShareContentEntity share, Bitmap bitmap) {
        ShareData wxData = createVideoData(share.title, share.subTitle, share.shareUrl, bitmap);
        shareData((VideoShareData) wxData, 0);
    }

    /**
     * Same as shareToSession, but with scene 1, the SDK's timeline scene.
     */
    public void shareToTimeline(ShareContentEntity share, Bitmap bitmap) {
        ShareData wxData = createVideoData(share.title, share.subTitle, share.shareUrl, bitmap);
        shareData((VideoShareData) wxData, 1);
    }

    /**
     * The bitmap must be non-null, because shareImage scales it to build the thumbnail.
     */
    public void shareImageToSession(Bitmap bitmap) {
        ShareData wxData = createImageData(bitmap);
        shareData((ImageShareData) wxData, 0);
    }

    public void shareImageToTimeline(Bitmap bitmap) {
        ShareData wxData = createImageData(bitmap);
        shareData((ImageShareData) wxData, 1);
    }

    // 数据类
    private abstract class ShareData {
        /**
         * Type codes that shareData switches on; of the two subclasses below, one returns
         * TYPE_IMAGE and the other TYPE_WEB.
         */
        protected static final int TYPE_TEXT = 1;
        protected static final int TYPE_IMAGE = 2;
        protected static final int TYPE_WEB = 3;
        protected static final int TYPE_VIDEO = 4;

        protected abstract int getType();

        protected abstract String getDescription();

        protected abstract String getTitle();

        protected abstract String getUrl();

        protected abstract Bitmap getBitmap();
    }

    /**
     * Carries only a bitmap; the text getters return null because shareImage reads only getBitmap.
     */
    private class ImageShareData extends ShareData {
        private Bitmap bitmap;

        public ImageShareData(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected int getType() {
            return TYPE_IMAGE;
        }

        @Override
        protected String getDescription() {
            return null;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getUrl() {
            return null;
        }

        @Override
        protected Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * Holds the title, subtitle, url and thumbnail of a link share; subTitle becomes the message
     * description.
     */
    private class VideoShareData extends ShareData {
        private String url;
        private String title;
        private String subTitle;
        private Bitmap thumbnail;

        public VideoShareData(String title, String subTitle, String url, Bitmap thumbnail) {
            this.title = title;
            this.subTitle = subTitle;
            this.url = url;
            this.thumbnail = thumbnail;
        }

        @Override
        protected String getDescription() {
            return subTitle;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected Bitmap getBitmap() {
            return thumbnail;
        }

        @Override
        protected int getType() {
            // TYPE_WEB routes this data to shareWebpage, which sends the url as the webpage url.
            return TYPE_WEB;
        }

    }
}
