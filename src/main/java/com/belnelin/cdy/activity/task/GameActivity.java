/*
 * Hosts a quiz page in a WebView with pull-to-refresh, loading a URL built from AppHelper's answer
 * URL. Links to the same host stay in the WebView; other links are handed to outside apps. The
 * page calls back through a JavaScript object named "android" to start a share task or jump to
 * another screen. A broadcast sets needsRefresh, and the next onResume then asks the server for a
 * game life, reloading the page and showing a dialog on success.
 */
package com.belnelin.cdy.activity.task;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.NetworkUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.helper.SharePresenter;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetLifeRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;

public class GameActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private TitleView titleBar;

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Set by invitePromptReceiver and consumed once in onResume, so one broadcast leads to exactly
     * one claimGameLife request.
     */
    private boolean needsRefresh;

    /**
     * Share task runner whose progress is reported through taskCallback; checkBitmap is called on
     * it when the activity is destroyed.
     */
    private SharePresenter taskManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("account_invite_firstdialog_check");
        // Registered before the layout is set and unregistered in onDestroy, so the broadcast is
        // heard even while another screen covers this one.
        registerReceiver(invitePromptReceiver,intentFilter);

        setContentView(R.layout.activity_game);
        onSetupData();
        taskManager = new SharePresenter(activity,1,
                taskCallback);
        // The first page load goes through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onSetupData() {
        titleBar = (TitleView) findViewById(R.id.v_title);
        titleBar.setTitle("答题");
        titleBar.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        webView = (WebView) findViewById(R.id.wv_data);
        progressBar = (ProgressBar) findViewById(R.id.ppv_data);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes HelpJavaScriptInterface to page scripts under the name "android"; only its
        // @JavascriptInterface methods are reachable from the page.
        webView.addJavascriptInterface(new HelpJavaScriptInterface(activity),"android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Compares hosts case-insensitively, e.g. an answer URL on "Quiz.example.com"
                // keeps "quiz.example.com/next" in the WebView; with no answer URL every link goes
                // outside.
                String answerUrl = AppHelper.getInstance().getAnswerUrl();
                String gameHost = TextUtils.isEmpty(answerUrl) ? null : Uri.parse(answerUrl).getHost();
                if (gameHost != null && gameHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    openOutside(url);
                }
                // Returning true means every navigation is handled here, either by an explicit
                // loadUrl or by openOutside.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Ends the pull-to-refresh spinner once the page has finished, whether the load
                // came from a refresh or not.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with a blank one and clears history so back navigation
                // does not return to the error; the toast is shown only when the network is
                // actually unavailable.
                view.stopLoading();
                view.clearView();
                view.loadUrl("about:blank");
                view.clearHistory();
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(activity, "网络连接异常，请检查网络");
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldInterceptRequest(view, url);
                } else {
                    // 子资源请求不拉起外部应用，外部应用只在页面跳转时打开（shouldOverrideUrlLoading）
                    return null;
                }
            }
        });

    }

    /**
     * Shows the loading dialog when the share task reports onDone and dismisses it on every other
     * outcome, with a toast on failure.
     */
    private StatusCallback taskCallback=new StatusCallback() {
        @Override
        public void onDone() {
            showLoadingDialog(activity);
        }

        @Override
        public void onFailed(String msg) {
            ToastUtil.showToast(activity,msg);
            dismissLoadingDialog();
        }

        @Override
        public void onResult(String result, String taskId) {
            dismissLoadingDialog();
        }

        @Override
        public void onCancelled() {
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request so resuming again does not send a second claim.
        if(needsRefresh){
            needsRefresh=false;
            claimGameLife();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and the receiver unregistered before super.onDestroy runs.
        webView.destroy();
        taskManager.checkBitmap();
        unregisterReceiver(invitePromptReceiver);
        super.onDestroy();
    }

    public class HelpJavaScriptInterface {
        Context context;

        HelpJavaScriptInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void gameLife(String msg){
            // The message from the page is not used; the call always starts the share task with
            // the same two arguments.
            taskManager.share(2,1);
        }

        @JavascriptInterface
        public void jumpTo(String jumpStr) {
            try {
                // Parses the page's JSON into a JumpEntity and navigates with it; malformed JSON
                // or a failed jump is only logged, so page scripts never crash the activity.
                JumpEntity jumpEntity = JSON.parseObject(jumpStr,JumpEntity.class);
                ActivityLauncher.jumpByEntity(activity, jumpEntity,
                        "");
            }catch (Exception e){
                Logger.error("jumpTo", String.valueOf(e));
            }
        }
    }

    private BroadcastReceiver invitePromptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action this receiver was registered for marks the page for refresh.
            if (intent.getAction().equals("account_invite_firstdialog_check")) {
                needsRefresh =true;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadGameUrl();
    }

    /** Hands a link that is not the game page's to whatever app opens it. */
    private void openOutside(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("url", url);
        }
    }

    private void loadGameUrl(){
        String url = AppHelper.getInstance().getAnswerUrl();
        // Adds query parameters to the answer URL; if the result is empty nothing is loaded and
        // the current page stays.
        url = AppHelper.getInstance().appendParams(0, url);
        Logger.error("url", url);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void claimGameLife() {
        HttpHelper.sendRequest(new RGetLifeRequest(), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                // A null result gives a generic error toast, a failed result shows the server's
                // message, and only success reloads the page and shows the dialog.
                if(result!=null){
                    if(result.isSuccess()){
                        loadGameUrl();
                        final MessageDialog dialog = new MessageDialog(activity);
                        dialog.setMessage("您已获得复活机会");
                        dialog.setButtons(new DialogButton(activity.getString(R.string.sure), activity.getResources().getColor(R.color.soft),
                                new ClickListener() {
                                    @Override
                                    public void onClick() {
                                        dialog.dismiss();
                                    }
                                }));
                        // The dialog is shown only while the activity is not finishing, so a
                        // response arriving after the user leaves does not open it.
                        if (!activity.isFinishing() && !dialog.isShowing())
                            dialog.show();
                    }else{
                        ToastUtil.showToast(activity,result.msg);
                    }
                }else{
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.err1));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
