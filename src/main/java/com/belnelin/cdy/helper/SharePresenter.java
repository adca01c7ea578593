/*
 * Shares one piece of content to a chosen channel and reports progress through a StatusCallback.
 * The channels are WeChat session or timeline, QQ, Qzone, the clipboard, the gallery and Weibo.
 * share records the channel and task, then takes one of three paths. With no content it fetches a
 * share link for the task, with content but no bitmap it loads the bitmap, and with both it
 * dispatches at once. Loading tries a cached file at content.getPath first and otherwise downloads
 * the image, saving it to that path. Content is kept across calls, so later shares reuse the
 * fetched link and bitmap.
 */
package com.belnelin.cdy.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.callback.UriLoadCallback;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.task.ShareContentEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.invite.RGetShareLinkRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.invite.ShareLinkResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.ShareManager;
import com.belnelin.cdy.manager.WeChatShare;
import com.belnelin.cdy.manager.WeiboShare;
import com.belnelin.cdy.util.BitmapLoader;
import com.belnelin.cdy.util.HttpHelper;

public class SharePresenter implements ContentSource
{
    /**
     * This is the only value for which fetchShareLink sends a request; for any other value nothing
     * follows view.onDone().
     */
    private int sourceType;// 1:分享任务

    private Activity activity;
    private StatusCallback view;
    private int taskId;

    private int channel;// 1:微信好友，2:朋友圈，3:QQ好友，4:QQ空间，5:复制链接,6.保存到相册 7.微博
    /**
     * When true, the fetched share URL is replaced by the config value "xinranShare".
     */
    private boolean useXinranUrl;

    private WeChatShare wechatShareManager;//微信管理类
    private ShareManager contentShareManager;//QQ分享
    private WeiboShare weiboShareManager;//新浪微博分享

    /**
     * Null until setContent is called or a fetch succeeds.
     */
    private ShareContentEntity content;

    public SharePresenter(Activity activity, int sourceType, StatusCallback view)
    {
        this.activity = activity;
        this.sourceType = sourceType;
        this.view = view;

        wechatShareManager = WeChatShare.getInstance(activity);
        contentShareManager = new ShareManager(activity);
        weiboShareManager = new WeiboShare(activity);
    }

    public void share(int channel, int taskId)
    {
        // Keeps the fetched share URL instead of replacing it with "xinranShare".
        share(channel, taskId, false);
    }

    public void share(int channel, int taskId, boolean useXinranUrl)
    {
        this.channel = channel;
        this.taskId = taskId;
        this.useXinranUrl = useXinranUrl;
        if (content == null)
        {
            fetchShareLink();
        }
        else
        {
            // view.onDone() is called before the bitmap load starts, as fetchShareLink also does
            // before its request.
            if(content.bitmap==null){
                view.onDone();
                loadBitmap();
            }
            else{
                dispatchShare();
            }
        }
    }

    public void setContent(ShareContentEntity content)
    {
        // Content without a bitmap makes the next share call load it first.
        this.content = content;
    }

    /**
     * Channel numbers follow the field comment on channel. An unknown channel does nothing, but
     * view.onResult is still called. Channel 6 only saves when shareType is 1. Channel 7 sends
     * the bitmap for shareType 1 and text otherwise.
     */
    private void dispatchShare()
    {
        view.onResult("","");

        switch (channel)
        {
            case 1:
                if (content.shareType == 1)
                {
                    wechatShareManager.shareImageToSession(content.bitmap);
                }
                else
                {
                    wechatShareManager.shareToSession(content, content.bitmap);
                }
                break;
            case 2:
                if (content.shareType == 1)
                {
                    wechatShareManager.shareImageToTimeline(content.bitmap);
                }
                else
                {
                    wechatShareManager.shareToTimeline(content, content.bitmap);
                }
                break;
            case 3:
                if (content.shareType == 1)
                {
                    // Uses the file at getPath rather than the bitmap; a downloaded image is saved
                    // there before dispatch.
                    contentShareManager.shareImageToQQ(content.getPath(activity));
                }
                else
                {
                    contentShareManager.shareToQQ(content);
                }
                break;
            case 4:
                contentShareManager.shareToQzone(content);
                break;
            case 5:
                // Copies only shareUrl; no image is needed for this channel.
                DisplayUtil.copyToClipboard(content.shareUrl, activity);
                ToastUtil.showToast(activity,"分享链接已复制到剪贴板");
                break;
            case 6:
                if (content.shareType == 1)
                {
                    shareWithTitle();
                }
                break;
            case 7:
                if(content.shareType == 1)
                {
                    weiboShareManager.shareImage(content.bitmap);
                }
                else
                {
                    weiboShareManager.shareText(content.title,content.subTitle,content.shareUrl);
                }
                break;
        }
    }

    public void checkBitmap()
    {
        if (content != null)
        {
            if (content.bitmap != null)
            {
            }
        }
    }

    private void loadBitmap()
    {
        // Fails with err0 when neither URL is set, even if a cached file exists.
        if (content == null || (TextUtils.isEmpty(content.fileUrl) && TextUtils.isEmpty(content.iconUrl)))
        {
            view.onFailed(activity.getString(R.string.err0));
            return;
        }
        boolean loaded = false;
        // A decode that throws or returns null leaves loaded false, so the code falls back to
        // downloading.
        if (FileUtil.fileExists(content.getPath(activity)))
        {
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                /** 设置位图可以被清除 */
                options.inPurgeable = true;
                content.bitmap = BitmapFactory.decodeFile(content.getPath(activity), options);
                loaded = content.bitmap != null;
            }
            catch (Exception e)
            {

            }
        }

        if (loaded)
        {
            dispatchShare();
        }
        else
        {
            // shareType 1 downloads the full image from fileUrl; other types download the icon
            // from iconUrl.
            String url = content.shareType == 1 ? content.fileUrl : content.iconUrl;
            BitmapLoader.getInstance().loadBitmap(url, new UriLoadCallback<Bitmap>()
            {
                @Override
                public void onLoaded(Uri uri, Bitmap data)
                {
                    view.onResult("","");
                    content.bitmap = data;
                    // Saving to getPath lets a later loadBitmap take the cached branch, and QQ
                    // image sharing reads this file.
                    FileUtil.saveBitmap(content.bitmap, content.getPath(activity));
                    dispatchShare();
                }

                @Override
                public void onError(Uri uri, Throwable t)
                {
                    view.onFailed("读取数据失败");
                }

                @Override
                public void onStarted(Uri uri)
                {
                }
            });
        }
    }

    /**
     * On success the fetched content replaces any earlier content and the chain continues with
     * loadBitmap. An unsuccessful result reports err1, and a failed request reports err0.
     */
    private void fetchShareLink()
    {
        view.onDone();
        if (sourceType == 1)
        {
            HttpHelper.sendRequest(new RGetShareLinkRequest(taskId), new JsonResponseHandler(activity, ShareLinkResult.class)
            {
                @Override
                public void handleResult(BaseResult result)
                {
                    ShareLinkResult object = (ShareLinkResult) result;
                    if (object != null && object.isSuccess() && object.data != null)
                    {
                        content = object.data;

                        if(useXinranUrl)
                        {
                            content.shareUrl = AppHelper.getInstance().getConfigValue("xinranShare");
                        }
                        loadBitmap();
                    }
                    else
                    {
                        view.onFailed(activity.getResources().getString(R.string.err1));
                    }
                }

                @Override
                public void onFailed()
                {
                    view.onFailed(activity.getResources().getString(R.string.err0));
                }
            });
        }
    }

    private void shareWithTitle()
    {
        // Saves the bitmap to the gallery together with the title and subtitle, using the cache
        // path.
        AppHelper.getInstance().saveBitmapToGallery(activity, content.bitmap, content.getPath(activity), content.title, content.subTitle);
    }

    // 微博消息回调
    public void handleWeiboResult(Intent intent, WbShareCallback callback)
    {
        // Hands the Intent received by the activity to WeiboShare, which reports the share outcome
        // to callback.
        weiboShareManager.handleShareResult(intent, callback);
    }
}
