/*
 * Base fragment that provides shared paging fields, loading and refresh helpers, lazy-load hooks
 * and a task reward flow. When the view is built, it registers with EventBus, runs onLazyLoad,
 * reports the class's simple name and caches the screen sizes; onLazyLoad also runs when the
 * fragment becomes visible or is unhidden. A receiver is registered in onCreateView and removed in
 * onDestroy, and it listens for the task-finish action. When a task is set, the receiver shows a
 * CallbackRewardDialog, and the dialog's reload path calls requestAd to start an AppDownloadAdTask
 * for the same task.
 */
package com.belnelin.cdy.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.config.StatusBarUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.dialog.LoadingDialog;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.event.EventMarker;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RGetConfigRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.shanhu.ad_v3.AppDownloadAdTask;
import com.belnelin.cdy.shanhu.a.CallbackRewardDialog;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment implements View.OnClickListener, ContentSource {
    protected View rootView;
    protected Activity activity;
    protected Activity context;
    protected List<Fragment> fragments;
    public int pageCount;

    public int pageIndex = 1;
    protected int startPage = 1;
    protected Fragment currentFragment = null;
    protected int currentIndex = -1;
    protected int pageSize = 10;
    protected SwipeRefreshLayout refreshLayout2;
    /**
     * 刷新次数，只有刷新结束次数归零时，刷新控件才会隐藏
     */
    protected int refreshCount = 0;

    protected int statusBarHeight;

    protected boolean loaded2 = false;
    public boolean loaded;
    public boolean isLoading;

    public NestedScrollView scrollView;

    public boolean ready = false;

    public SwipeRefreshLayout refreshLayout;

    public interface OnFinishCallback {
        void onFinish();
    }

    public LoadingDialog loadingDialog;
    public TitleView titleView;

    public boolean isReady() {
        return ready;
    }

    public List<String> tags = new ArrayList<>();

    public String tag;

    protected OnFinishCallback listener;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The same attached Activity is stored in both activity and context, so later helpers can
        // cast-free call Activity methods such as isFinishing and registerReceiver.
        this.activity = (Activity) activity;
        this.context = this.activity;
    }

    public boolean isInited;

    /**
     * 接收闪呼任务完成广播
     */
    BroadcastReceiver taskFinishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.belnelin.cdy.action_shanhu_sdk_task_finish".equals(action)) {
                // The task field is read when the broadcast arrives, so the dialog uses whatever
                // task was set last; with no task, only a log line is written.
                if (task != null) {
                    Logger.error("ssssss", task.adId + "");
                    showShanhuDialog(task);
                } else {
                    Logger.error("ssssss1111111111", "shuju");
                }
            }
        }
    };

    /**
     * The task acted on by the reward dialog and requestAd; requestAd does nothing while it is
     * null.
     */
    public TaskEntity task;

    public TaskTopTodayEntity topTask;

    //闪呼激励dialog
    private CallbackRewardDialog shanhuDialog;

    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreateView; EventBus is unregistered after the
        // superclass has run its own onDestroy.
        activity.unregisterReceiver(taskFinishReceiver);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showShanhuDialog(TaskEntity task) {
        // The dialog is built with the task passed in. The dismiss listener set below nulls the
        // field, so the next broadcast builds a fresh dialog for the task current at that time.
        if (shanhuDialog == null) {
            shanhuDialog = new CallbackRewardDialog(activity, task, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    requestAd();
                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        if (!activity.isFinishing() && !shanhuDialog.isShowing())
            shanhuDialog.show();
        shanhuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                shanhuDialog = null;
            }
        });
    }

    /**
     * 广告内部sdk类型
     */
    private void showAdBySdk(TaskEntity check) {
        new AppDownloadAdTask(activity, 103, check).startTask();
    }

    public void requestAd() {
        if (task != null) {
            // AppHelper checks the task user before anything starts. The ad is launched only from
            // onConfirm, which reads the task field again, and onConfirmWithText is ignored.
            AppHelper.getInstance().checkTaskUser(activity, task.adId, false, new ActionCallback() {
                @Override
                public void onConfirm() {
                    showAdBySdk(task);
                }

                @Override
                public void onConfirmWithText(String text) {
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_shanhu_sdk_task_finish");
        // Registration happens only here, so a subclass that overrides onCreateView to inflate its
        // own layout must call super, or the receiver is never registered and the unregister in
        // onDestroy has nothing to remove.
        activity.registerReceiver(taskFinishReceiver, filter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The isRegistered check stops a second onViewCreated, for example after the view is
        // rebuilt, from registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // onLazyLoad runs before simpleName and the screen fields are set, so an override called
        // from here sees them as null or 0 the first time.
        onLazyLoad();

        String name = getClass().getName();
        // For example, "a.b.HomeFragment" becomes "HomeFragment"; a name with no dot gives an
        // index of -1, which keeps the whole name.
        simpleName = name.substring(name.lastIndexOf(".") + 1);

        ApiRequests.reportStatis(activity, simpleName, 1, "");

        statusBarHeightPx = StatusBarUtil.getStatusBarHeight(activity);
        screenHeight = DisplayUtil.getScreenHeight(activity);
        screenWidth = DisplayUtil.getScreenWidth(activity);
    }

    public String simpleName;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNull(EventMarker event) {
    }

    /**
     * 同时请求数据时，待所有请求数据结束后，刷新控件才会自动消失
     */
    protected void stopRefresh() {
        // For example, with refreshCount at 2, the first call leaves both spinners running and the
        // second reaches 0 and stops them; a count already at 0 goes to -1 and still stops them.
        refreshCount--;
        if (refreshCount <= 0) {
            if (refreshLayout2 != null)
                refreshLayout2.setRefreshing(false);

            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The context argument is not used; the dialog is always built on the attached activity and
     * kept until dismissLoading clears it.
     */
    public void showLoading(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, Gravity.CENTER, null);
        }
        if (!activity.isFinishing() && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * 取消加载中对话框
     */
    protected void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onLazyLoad();
        }
    }

    /**
     * Called from onViewCreated, from setUserVisibleHint(true) and from onHiddenChanged(false), so
     * it may run several times for one fragment and overrides must tolerate repeats; the base
     * version does nothing.
     */
    public void onLazyLoad() {
    }

    protected void initData() {

    }

    public int[] getLocationOnScreen2(View view) {
        // Index 0 receives the x coordinate and index 1 the y coordinate, in screen pixels.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public String configValue;

    /**
     * Fetches the config, stores a successful result on the application, looks up key and caches
     * it in configValue. The callback gets onConfirmWithText with the value when it is non-empty,
     * and onConfirm for an empty value, a failed or data-less result, or a request failure. For
     * example, a key mapped to "abc" yields onConfirmWithText("abc").
     */
    public void loadConfig(final String key, final ActionCallback callback) {
        HttpHelper.sendRequest(new RGetConfigRequest(), new JsonResponseHandler(activity, ConfigResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                ConfigResult configResult = (ConfigResult) result;
                if (configResult != null && configResult.isSuccess() && configResult.data != null) {
                    YdApplication.getInstance().setConfigResult(configResult);

                    configValue = AppHelper.getInstance().getConfigValue(key);
                    if (callback != null && StringUtil.isNotEmpty(configValue)) {
                        callback.onConfirmWithText(configValue);
                    } else {
                        if (callback != null)
                            callback.onConfirm();
                    }
                } else {
                    if (callback != null)
                        callback.onConfirm();
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();

                if (callback != null)
                    callback.onConfirm();
            }
        });
    }

    public int screenHeight;
    public int screenWidth;
    public int statusBarHeightPx;
    /** Set by a fragment once its views are built. */
    public boolean viewCreated;

    /** Finds and sets up the fragment's views; fragments that have views override it. */
    protected void initViews() {
    }

    public com.app.hubert.guide.core.b_2 guideHelper;

    /**
     * Null entries are skipped, so views missing from a layout can be passed as they are.
     */
    public void show2(View... views) {
        for (View view : views) {
            if (view != null)
                view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE also removes the views from layout, unlike INVISIBLE.
     */
    public void hide(View... views) {
        for (View view : views) {
            if (view != null)
                view.setVisibility(View.GONE);
        }
    }

    public TaskDownloadController trackingHelper;

    @Override
    public void onDestroyView() {
        HttpHelper.init(activity);

        super.onDestroyView();
    }

}
