/*
 * Reports ad events to a server and fetches the media config through ReportRequest objects that
 * ThreadUtil runs as RequestTasks. The constructor marks the reporter active, converts the given
 * media and device, and requests the config at once. When the config call succeeds, the app id,
 * secret and package name are stored in the shared Media instance. onAdEvent first lets the base
 * class decide whether reporting may go ahead, then queues an event request whose outcome is only
 * logged.
 */
package com.tz.sdk.report.module;

import sdk.report.network.http.request.ReportRequest;
import sdk.report.network.http.request.RequestTask;
import sdk.report.network.http.request.callback.ConfigCallback;
import sdk.report.network.http.request.callback.EventCallback;
import sdk.report.network.http.request.post.ConfigPost;
import sdk.report.network.http.request.post.EventPost;

import android.content.Context;

import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADModel;
import com.tz.sdk.core.device.DeviceBase;
import com.tz.sdk.core.media.MediaBase;
import com.tz.sdk.core.report.ReporterBase;
import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.thread.ThreadUtil;
import com.tz.sdk.report.device.Device;
import com.tz.sdk.report.media.Media;
import com.tz.sdk.report.network.response.data.UpStream;

public final class Reporter extends ReporterBase<Media, Device> {
    public Context mContext;
    /**
     * The fields are set before getConfig because its callback builds the post from mContext and
     * the task receives mForTest.
     */
    public Reporter(Context context, MediaBase media, DeviceBase device, boolean forTest) {
        mContext = context;
        mActivated = true;
        mMedia = Media.from(media);
        mDevice = Device.form(device);

        mForTest = forTest;
        LogUtil.debug("TZSDK_Reporter_start", String.format("forTest = %b, %s, %s", forTest, mMedia, mDevice), false);

        getConfig();
    }

    @Override
    public boolean onAdEvent(final ADEvent event, final ADModel adModel) {
        // When the base check fails, nothing is queued and the caller gets false.
        if (!super.onAdEvent(event, adModel)) {
            LogUtil.error("TZSDK_Reporter_onAdEvent", "上报模块未激活，或者媒体和设备信息未获取", false);
            return false;
        }

        LogUtil.debug("TZSDK_Reporter_onAdEvent", String.format("report event: %s, %s", event, adModel), false);

        ReportRequest request = ReportRequest.create();
        // The EventPost is built only when the request asks for it through getPost, using the
        // event and model captured here.
        request.callback = new EventCallback() {
            @Override
            public EventPost getPost() {
                EventPost post = new EventPost(mContext);
                post.adModel = adModel;
                post.adEvent = event;

                return post;
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtil.error("TZSDK_Reporter_onFailed", String.format("report event failed: code = %d, msg = %s, %s, %s", code, message, event, adModel), false);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.debug("TZSDK_Reporter_onSuccess", String.format("report event success: response = %s, %s, %s", response, event, adModel), false);
            }
        };

        // Returns true once the request is queued, before it completes; success or failure reaches
        // only the log.
        ThreadUtil.doWork(new RequestTask(request, mForTest));

        return true;
    }

    @Override
    public void getConfig() {
        LogUtil.debug("TZSDK_Reporter_getConfig", "fetch media config on server...", false);

        ReportRequest request = ReportRequest.create();
        request.callback = new ConfigCallback() {
            @Override
            public ConfigPost getPost() {
                return new ConfigPost(mContext);
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtil.error("TZSDK_Reporter_onFailed", "fetch media config failed: code = " + code + ", msg = " + message, false);
            }

            @Override
            public void onSuccess(UpStream response) {
                LogUtil.debug("TZSDK_Reporter_onSuccess", "fetch media config success: response = " + response.toString(), false);
                // Writes go to the instance from Media.get(), and each value comes from
                // response.getSh(), which this code expects to be non-null.
                Media.get().setAppId(response.getSh().getApp_id());
                Media.get().setAppSecret(response.getSh().getApp_secret());
                Media.get().setAppBundle(response.getSh().getPackage_name());
            }
        };

        // This runs asynchronously, so right after construction the app id and secret may not be
        // set yet.
        ThreadUtil.doWork(new RequestTask(request, mForTest));
    }
}
