/*
 * Hosts a web game in a WebView and connects it to native features: rewarded video ads,
 * server-side best score and score submission, a ranking screen and per-game local storage. The
 * page calls JavaScriptBridge.callNative with a callback id, a method name and a JSON array of
 * arguments. Results go back through dispatchToWeb, which calls
 * gameBridge.dispatchMessageFromNative in the page. A bridge script read from assets is injected
 * after each page load. Ad results arrive later as broadcasts and go to the callback id stored by
 * the latest playAd call.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.dialog.NanfengBackDialog;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengUserScoreUpdateRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengUserTopRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengHighDataResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.reward.NanfengVideoManager;
import com.belnelin.cdy.util.HttpHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NanfengGameActivity extends BaseActivity implements WeakHandler.MessageCallback {
    /**
     * Asset file that is read and injected into the page after each load finishes.
     */
    public String bridgeScriptName = "WebViewJavascriptBridge.js";
    public NanfengGaneCommenEntity gameEntity;
    /**
     * Read from the intent in onCreate, where it defaults to 0 when the extra is absent; it is
     * sent with score submissions and video reports.
     */
    public int gameMode = -1;
    /**
     * Sent back to the page as the only argument of the stored playAd callback, depending on which
     * ad broadcast arrives.
     */
    public int adSuccessCode = 1000;
    public int adFailCode = 1001;
    private View topBar;
    private WebView webView;
    private ImageView refreshButton;
    private ImageView closeButton;
    /**
     * Set by each playAd call, so a later playAd overwrites an earlier one and the ad result
     * reaches only the newest callback id.
     */
    public String jsCallbackId;
    private WeakHandler gameHandler;
    private NanfengBackDialog exitDialog;

    /**
     * Turns the two ad-result broadcast actions into a callback to the page; any other or empty
     * action is ignored.
     */
    private BroadcastReceiver adResultReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error("打印服务信息",intent.getAction());
            String action= intent.getAction();
            if(StringUtil.isNotEmpty(action)){
                if(action.equals("com.belnelin.cdy.action_ad_video_nanfeng_game_success")){
                    dispatchToWeb(jsCallbackId, adSuccessCode);
                }else if(action.equals("com.belnelin.cdy.action_ad_video_nanfeng_game_fail")){
                    dispatchToWeb(jsCallbackId, adFailCode);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // the receiver is only registered once the game entity was read
        if (gameEntity != null) {
            unregisterReceiver(adResultReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this extra is missing the activity finishes before the receiver is registered,
        // which is why onDestroy unregisters only when gameEntity is set.
        gameEntity=(NanfengGaneCommenEntity)getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        if(gameEntity==null){
            finish();
            return;
        }
        gameMode=getIntent().getIntExtra("com.belnelin.cdy.key_data2",0);
        setContentView(R.layout.activity_nanfeng_game);
        // Routes message 12001, posted by playAd from the bridge, back to onMessage, where the
        // video ad is shown.
        gameHandler=new WeakHandler(this);
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_ad_video_nanfeng_game_success");
        filter.addAction("com.belnelin.cdy.action_ad_video_nanfeng_game_fail");
        registerReceiver(adResultReceiver,filter);
        // Ads are initialised and a video is preloaded before the page can ask for playAd.
        NanfengVideoManager.getInstance().initAds();
        NanfengVideoManager.getInstance().loadVideoAd();

        topBar= findViewById(R.id.ll_top);
        // Pushes the top bar below the status bar by half the status bar height plus 10 dp;
        // statusBarHeight and activity come from BaseActivity.
        topBar.setPadding(0, statusBarHeight / 2 + DisplayUtil.dipToPx(activity, 10), 0, 0);
        refreshButton= (ImageView) findViewById(R.id.img_shua);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNotEmpty(gameEntity.url)){
                    // Loads the entry URL again, not the page's current address.
                    webView.loadUrl(gameEntity.url);
                }else{
                    ToastUtil.showToast(activity,"加载地址为空");
                }
            }
        });
        closeButton= (ImageView) findViewById(R.id.img_finish);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built lazily and set to null on dismiss, so the first tap after a
                // dismissal builds a fresh one; the isShowing check stops repeated taps from
                // showing the same instance twice.
                if (null == exitDialog) {
                    exitDialog = new NanfengBackDialog(activity, Gravity.CENTER, null);
                }
                if (!exitDialog.isShowing()) {
                    exitDialog.show();
                }
                exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        exitDialog = null;
                    }
                });
            }
        });

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Remote debugging of page content is enabled only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);  // 设置webview推荐使用的窗口
        webView.getSettings().setLoadWithOverviewMode(true); // 设置webview加载的页面的模式
        // The page reaches callNative through the global name gameBridge_core.
        webView.addJavascriptInterface(new JavaScriptBridge(), "gameBridge_core");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                // onPageFinished runs for every load, including refreshes, so the bridge script is
                // injected again each time.
                injectBridgeScript(webView, bridgeScriptName);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 重写 onConsoleMessage 用于输出js里的console.log
             **/
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    System.out.println(cm.message());
                }
                // Returning true marks the console message as handled here.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true takes over the alert: the page stays blocked until the dialog's
                // ok button confirms the JsResult.
                showAlertDialog(message,result);
                return true;
            }
        });
        if(StringUtil.isNotEmpty(gameEntity.url)){
            webView.loadUrl(gameEntity.url);
        }else{
            ToastUtil.showToast(activity,"加载地址为空");
        }
    }

    /**
     * The script text runs as a javascript: URL; lines arrive already joined without newlines.
     */
    public static void injectBridgeScript(WebView webView, String scriptFileName) {
        String js = readAssetScript(webView.getContext(), scriptFileName);
        webView.loadUrl("javascript:" + js);
    }
    public static String readAssetScript(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            do {
                line = bufferedReader.readLine();
                // strip comments
                if (null != line && !line.matches("^\\s*//.*")) {
                    sb.append(line);
                }
            } while (null != line);
            bufferedReader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
        }
        // Reached only when opening or reading the asset throws, so callers get null on failure.
        return null;
    }

    /**
     * Asks the server for this user's best score and rank in the game. A failed request or an
     * unsuccessful or empty result still answers the page, with 0 and 0, so its callback always
     * fires.
     */
    private void queryHighScore(final String callbackId){
        NanfengUserTopRequest request = new NanfengUserTopRequest(gameEntity.id);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, NanfengHighDataResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                NanfengHighDataResult r = (NanfengHighDataResult) result;
                if (null != r && r.success && null != r.data) {
                    sendScoreRank(callbackId, r.data.score, r.data.sort);
                }else{
                    sendScoreRank(callbackId, 0, 0);
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                sendScoreRank(callbackId, 0, 0);
            }
        });
    }

    /**
     * Wraps the map in a one-element array, so the page receives
     * [{"highScore":..,"highGameRank":..}].
     */
    private void sendScoreRank(final String callbackId, long score, long rank) {
        Map<String, Object> res = new HashMap<>();
        res.put("highScore", score);
        res.put("highGameRank", rank);
        dispatchToWeb(callbackId, new Object[]{res});
    }

    /**
     * Sends the page's score text with gameMode; the outcome is only shown as a toast, and the
     * page is not told of it.
     */
    private void submitScore(String score){
        NanfengUserScoreUpdateRequest request = new NanfengUserScoreUpdateRequest(score, gameMode);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                if (null != result) {
                    if (result.success) {
                        ToastUtil.showToast(activity, "分数已成功记录");
                    }else{
                        ToastUtil.showToast(activity, result.msg);
                    }
                }
            }
        });
    }

    public void dispatchToWeb(final String callbackId, final Object... args) {
        try {
            // Bridge calls arrive on a WebView background thread, so the loadUrl into the page is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The callback id becomes a JSON string literal, and the arguments are
                    // serialised to JSON and then quoted again. For id "7" and args {true}, the
                    // call is dispatchMessageFromNative("7", "[true]"), so the page gets a string
                    // to parse. A null id becomes "null".
                    String jsonString = JSON.toJSONString(String.valueOf(callbackId)) + ", " + JSON.toJSONString(JSON.toJSONString(args));
                    webView.loadUrl("javascript:gameBridge.dispatchMessageFromNative(" + jsonString + ")");
                    Logger.error("Js触发方法加载","javascript:gameBridge.dispatchMessageFromNative(" + jsonString + ")");
                }
            });
        } catch (Exception e) {
            showMessage(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Posts the dialog to the UI thread so it can be called from the bridge thread; it has no
     * JsResult to confirm.
     */
    public void showMessage(final String string) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlertDialog(string,null);
            }
        });
    }

    public void showAlertDialog(String message,final JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (jsResult != null) {
                    jsResult.confirm();
                }
            }
        });
        // Not cancelable, so the dialog closes only through ok, which is where a pending JsResult
        // is confirmed.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Methods the page calls through gameBridge_core; they run on the WebView's bridge thread, not
     * the UI thread.
     */
    public class JavaScriptBridge {

        @JavascriptInterface
        public void callNative(String callbackId, String method, String args) {
            try {
                // args must be JSON array text; malformed or null args end in the catch below, and
                // the message is shown in a dialog.
                JSONArray jsonArray = JSON.parseArray(args);
                Logger.error("Js触发方法", method);
                Logger.error("Js触发方法json", jsonArray.toString());
                List<NanfengGaneCommenEntity> chongbang=null;
                switch (method) {
                    case "checkAd":
                        TypeUtils.castToInt(jsonArray.get(0)).intValue();
                        // Answers true at once; nothing is checked here about whether an ad is
                        // ready.
                        dispatchToWeb(callbackId, true);
                        break;
                    case "playAd":
                        TypeUtils.castToInt(jsonArray.get(0)).intValue();
                        // The answer to this call comes later from the ad broadcast receiver,
                        // which uses this stored id.
                        jsCallbackId=callbackId;
                        // The ad is shown through the handler in onMessage, not on the bridge
                        // thread.
                        gameHandler.sendEmptyMessage(12001);
                        ApiRequests.reportNanFengGameVideo(gameMode);
                        break;
                    case "submitRanking":
                        String rank = TypeUtils.castToString(jsonArray.get(0));
                        submitScore(rank);
                        // Answers with [0,null] right away, before the server has replied to the
                        // submission.
                        dispatchToWeb(callbackId, 0, null);
                        break;
                    case "getHighScore":
                        queryHighScore(callbackId);
                        break;
                    case "showRanking":
                        chongbang= YdApplication.getInstance().getChongbangList();
                        // Opens the ranking screen only when this game's id appears in the
                        // app-wide list; an empty or null list shows an error toast instead.
                        if(chongbang!=null&&chongbang.size()>0&&gameEntity!=null){
                            boolean isContains=false;
                            for(int i=0;i<chongbang.size();i++){
                                if(gameEntity.id==chongbang.get(i).id){
                                    isContains=true;
                                    break;
                                }
                            }
                            if(isContains){
                                ActivityLauncher.openNanfengDaBang(activity,gameEntity,0);
                            }else{
                                ToastUtil.showToast(activity,"该游戏为闯关游戏，暂不支持排行榜～");
                            }
                        }else{
                            ToastUtil.showToast(activity,"数据异常");
                        }
                        break;
                    case "saveLocalData":
                        String saveData = TypeUtils.castToString(jsonArray.get(0));
                        // The key is the game URL plus a fixed suffix, so each URL keeps one saved
                        // value, which a later save replaces. This call sends no callback to the
                        // page.
                        YdApplication.getInstance().putString2(gameEntity.url + "nanfenggameInfo", saveData);
                        break;
                    case "getLocalData":
                        String data = YdApplication.getInstance().getPrefString(gameEntity.url + "nanfenggameInfo");
                        // Reads the value saved under the same URL-based key and sends it as the
                        // only argument.
                        dispatchToWeb(callbackId, data);
                        break;
                    case "submitUserAction":
                        onSubmitUserAction();
                        break;
                    default:
                        // Unknown method names are shown in a dialog, and their callback is never
                        // answered.
                        showMessage("不支持的接口：" + method);
                        break;
                }
            } catch (Exception e) {
                showMessage(e.getMessage());
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        // 12001 is the message posted by the playAd bridge call.
        if(msg.what==12001){
            NanfengVideoManager.getInstance().showVideoAd(activity);
        }
    }

    private void onSubmitUserAction(){

    }
}
