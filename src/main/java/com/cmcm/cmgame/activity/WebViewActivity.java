/*
 * Shows an H5 page in a WebView that is created in code and inserted into a layout container, with
 * an optional title bar and a back button. The URL and title arrive as intent extras set by start.
 * PageWebViewClient switches between the progress bar, the page and a refresh view. A main-frame
 * error sets loadError, so the page stays hidden when loading finishes, and the refresh view
 * reloads the page on click. FileChooserChromeClient routes page file pickers to a system image
 * chooser, and onActivityResult delivers the pick back. The page can close the activity through
 * the "GameJs" bridge.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.misc.view.MareriaProgressBar;
import com.cmcm.cmgame.misc.view.RefreshNotifyView;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.NetworkUtils;

/**
 * 承接H5页面的界面
 */
public class WebViewActivity extends BaseActivity2 {

  protected String url;
  private String actionBarTitle;
  private WebView webView;
  private FrameLayout webContainer;
  private MareriaProgressBar progressBar;
  private LinearLayout refreshLayout;
  private RelativeLayout titleLayout;
  private TextView titleView;
  private RefreshNotifyView refreshNotifyView;

  /**
   * Extras "ext_url" and "ext_action_bar_title" are the keys initData reads back.
   */
  public static void start(Context context, String url, String actionBarTitle) {
    Intent intent = new Intent(context, WebViewActivity.class);
    if (!(context instanceof Activity)) {
      // 如果传入的context不是Activity的实例，需要添加FLAG_ACTIVITY_NEW_TASK标志
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("ext_url", url);
    intent.putExtra("ext_action_bar_title", actionBarTitle);
    context.startActivity(intent);
  }

  @Override
  protected void initData() {
    // Without an intent the activity finishes, and url stays null.
    Intent intent = getIntent();
    if (intent != null) {
      url = intent.getStringExtra("ext_url");
      actionBarTitle = intent.getStringExtra("ext_action_bar_title");
    } else {
      finish();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.cmgame_sdk_activity_webview;
  }

  @Override
  protected void initViews() {

    webContainer = findViewById(R.id.cmgame_sdk_web_view_container);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
    // Built in code rather than inflated; it fills the container through MATCH_PARENT params.
    webView = new WebView(this);
    webView.setLayoutParams(params);
    webContainer.addView(webView);

    titleLayout = findViewById(R.id.cmgame_sdk_title_lay);
    titleView = findViewById(R.id.cmgame_sdk_title);

    // An empty or null title hides the whole title bar.
    if (TextUtils.isEmpty(actionBarTitle)) {
      titleLayout.setVisibility(View.GONE);
    } else {
      titleLayout.setVisibility(View.VISIBLE);
      titleView.setText(actionBarTitle);
    }

    ImageView backView = findViewById(R.id.cmgame_sdk_back_btn);
    backView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    progressBar = findViewById(R.id.mareria_progress);
    refreshLayout = findViewById(R.id.cmgame_sdk_refresh_notify_layout);
    refreshNotifyView = findViewById(R.id.cmgame_sdk_refresh_notify_view);
    refreshNotifyView.setRefreshText(R.string.cmgame_sdk_net_error_text);
    refreshNotifyView.setRefreshImage(R.drawable.cmgame_sdk_net_error_icon);
    refreshNotifyView.setRefreshEnabled(true);
    // Retry reruns loadPage, which hides this view again and shows progress.
    refreshNotifyView.setOnRefreshClick(new RefreshNotifyView.OnRefreshClickListener() {
      @Override
      public void onRefreshClick() {
        loadPage();
      }
    });
    // setupWebView must run before the first load so the clients and the JS bridge are in place
    // when the page starts.
    setupWebView();
    loadPage();
  }

  private void loadPage() {
    toggleProgress(true);
    toggleRefreshView(false);
    if (webView != null) {
      webView.loadUrl(url);
    }
  }

  private void setupWebView() {
    if (webView == null) {
      return;
    }
    webView.setLongClickable(true);
    webView.setScrollbarFadingEnabled(true);
    webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    webView.setDrawingCacheEnabled(true);

    webView.setWebViewClient(new PageWebViewClient());
    webView.setWebChromeClient(new FileChooserChromeClient());

    webView.addJavascriptInterface(new GameJsInterface(), "GameJs");

    configureSettings(webView);
  }

  /**
   * Enables JavaScript, DOM storage and databases, and allows mixed content in compatibility mode
   * on Lollipop and later. File access is allowed, but file URLs get no file or universal
   * cross-origin access on API 16 and later. Zoom is on without on-screen controls.
   */
  private void configureSettings(WebView mWebView) {
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSaveFormData(true);
    webSettings.setSupportZoom(true);
    webSettings.setSupportMultipleWindows(false);
    webSettings.setAppCacheEnabled(true);
    webSettings.setDatabaseEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * 设置文本编码
     */
    webSettings.setDefaultTextEncodingName("UTF-8");

    // 開啟database storage API功能
    try {
      webSettings.setJavaScriptEnabled(true);
      webSettings.setDomStorageEnabled(true);
      webSettings.setDatabaseEnabled(true);
      // Resolves to the app data directory plus "/databases/"; a null in this chain is caught
      // below, and the earlier settings in the block still apply.
      String cacheDirPath = mWebView.getContext().getFilesDir().getParentFile()
          .getPath() + "/databases/";
      webSettings.setDatabasePath(cacheDirPath);
    } catch (NullPointerException e) {
      e.printStackTrace();
    }

    webSettings.setAllowFileAccess(true);
    if (Build.VERSION.SDK_INT >= 16) {
      webSettings.setAllowFileAccessFromFileURLs(false);
    }
    if (Build.VERSION.SDK_INT >= 16) {
      webSettings.setAllowUniversalAccessFromFileURLs(false);
    }
    if (Build.VERSION.SDK_INT > 11) {
      webSettings.setDisplayZoomControls(false);
    }
    // 设置支持放大縮小
    webSettings.setBuiltInZoomControls(true);

    // 设置渲染诱先级
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

    // 使用默认缓存模式
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      webSettings.setSafeBrowsingEnabled(false);
    }
  }

  /**
   * Visibility and animation change together, so a hidden bar is never left running.
   */
  private void toggleProgress(boolean visible) {
    if (visible) {
      progressBar.setVisibility(View.VISIBLE);
      progressBar.start();
    } else {
      progressBar.setVisibility(View.GONE);
      progressBar.stop();
    }
  }

  public void toggleRefreshView(boolean visible) {
    if (visible) {
      refreshLayout.setVisibility(View.VISIBLE);
    } else {
      refreshLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Computed before the request code check; a cancelled pick or missing data yields null.
    Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
    // 100 is the request code used by openFileChooser.
    if (requestCode != 100) {
      return;
    }
    if (null == filePathCallback) {
      return;
    }
    if (result != null) {
      filePathCallback.onReceiveValue(new Uri[] { result });
    } else {
      // An empty array rather than no call, so the page's pending chooser is answered.
      filePathCallback.onReceiveValue(new Uri[0]);
    }
    // Cleared so the callback receives only one value.
    filePathCallback = null;
  }

  public ValueCallback<Uri[]> filePathCallback;

  /**
   * Keeps the callback for onActivityResult and limits the picker to openable images, wrapped in a
   * system chooser.
   */
  private void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
    this.filePathCallback = filePathCallback;
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType("image/*");
    Intent chooser = new Intent(Intent.ACTION_CHOOSER);
    chooser.putExtra(Intent.EXTRA_INTENT, i);
    chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
    startActivityForResult(chooser, 100);
  }

  /**
   * Flow: onPageStarted hides the page and shows progress, a main-frame error sets loadError and
   * shows the refresh view, and onPageFinished reveals the page only if no error occurred.
   */
  private class PageWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      if (webView == null) {
        return;
      }
      webView.setVisibility(View.GONE);
      toggleProgress(true);
      toggleRefreshView(false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      if (webView == null) {
        return;
      }
      // The flag is reset after use so the next load starts clean.
      if (loadError) {
        webView.setVisibility(View.GONE);
      } else {
        webView.setVisibility(View.VISIBLE);
      }
      loadError = false;
      toggleProgress(false);
    }

    /**
     * This overload fires for any failed resource, not only the main page. Only a main frame
     * failure hides the page and shows the refresh view.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
        WebResourceError error) {
      // WebResourceError getters are read only on API 23 and later.
      if (Build.VERSION.SDK_INT >= 23) {
        Log.i("gamesdk_webview", "onReceivedError error: " + error.getErrorCode()
            + " des: " + error.getDescription());
      }
      if (!request.isForMainFrame()) {
        return;
      }
      loadError = true;
      toggleProgress(false);
      toggleRefreshView(true);

      // 根据联网情况更新刷新组件提示和图标
      Context context = AppInfo.getContext();
      // Connected means the server or data failed, so only the text differs and the icon is the
      // same.
      if (NetworkUtils.isConnected(context)) {
        refreshNotifyView.setRefreshText(R.string.cmgame_sdk_data_fail_text);
        refreshNotifyView.setRefreshImage(R.drawable.cmgame_sdk_net_error_icon);
      } else {
        refreshNotifyView.setRefreshText(R.string.cmgame_sdk_net_error_text);
        refreshNotifyView.setRefreshImage(R.drawable.cmgame_sdk_net_error_icon);
      }
    }
  }

  /**
   * Set by onReceivedError and consumed by onPageFinished.
   */
  private boolean loadError = false;

  private class FileChooserChromeClient extends WebChromeClient {
    @Override
    public boolean onShowFileChooser(WebView webView,
        ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
      WebViewActivity.this.openFileChooser(filePathCallback);
      // Returning true tells the WebView this activity will answer the callback.
      return true;
    }
  }

  /**
   * Exposed to page scripts as "GameJs".
   */
  public class GameJsInterface {

    @JavascriptInterface
    public void closeCurPage() {
      // Bridge methods run off the UI thread, so finish is posted to it.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          finish();
        }
      });
    }
  }
}
