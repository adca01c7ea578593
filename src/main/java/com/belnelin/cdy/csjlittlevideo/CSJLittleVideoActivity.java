/*
 * Shows a full-screen short-video feed built by DPSdk as a draw widget, whose fragment fills the
 * container, with the activity's own close button on top. onCreate must build the widget through
 * initDrawWidget before asking it for its fragment. The same drawWidget field is then used by back
 * handling and onDestroy. Every feed and ad callback only writes to the debug log. A back press
 * either refreshes the feed or, if repeated within three seconds, closes the screen, and saved
 * fragment state is dropped so a recreated activity starts with a fresh widget.
 */
package com.belnelin.cdy.csjlittlevideo;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.jaltetix.comm_dealer.utils.DimensionUtils;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.databinding.CsjVideoBinding;

import java.util.List;
import java.util.Map;

//穿山甲小视频
public class CSJLittleVideoActivity extends BaseActivity {
  private static final String TAG = CSJLittleVideoActivity.class.getSimpleName();
  private CsjVideoBinding binding;
  private Fragment drawFragment;
  private IDPWidget drawWidget;
  /**
   * Time of the last back press that triggered a refresh, in SystemClock.elapsedRealtime
   * milliseconds; it stays -1 until the first such press and is not updated when the press closes
   * the screen.
   */
  private long lastBackTime = -1;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = CsjVideoBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    binding.closeButton.setOnClickListener(v->{
      onCloseClick(v);
    });
    // Top padding equal to the status bar height pushes the container's content below the status
    // bar.
    binding.container.setPadding(0, DimensionUtils.getStatusBarHeight(context), 0, 0);

    // The widget has to exist before getFragment is called on the next line, otherwise drawWidget
    // would still be null there.
    initDrawWidget();
    drawFragment = drawWidget.getFragment();
    // commitAllowingStateLoss lets the transaction go through even if the activity state was
    // already saved, instead of throwing an IllegalStateException.
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, drawFragment).commitAllowingStateLoss();


  }

  //---------- topBar ----------
  private void onCloseClick(View view) {
    finish();
  }

  // 不保存 fragment 状态
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Clearing the entry under the support library's fragment key stops a recreated activity from
    // restoring the old draw fragment next to the new one that onCreate always adds.
    outState.putParcelable("android:support:fragments", null);
  }
  //---------- 加载展示相关 ----------

  //初始化样式widget
  private void initDrawWidget() {
    // The widget's own close button is hidden because the activity supplies closeButton; the
    // listeners below only log, and a null map is guarded only where the code checks for it.
    drawWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
            .adOffset(0)
            //隐藏关闭按钮
            .hideClose(true, null)
            .listener(new IDPDrawListener() {

              // 以下为视频流回调
              @Override
              public void onDPClose() {
                logDebug("onDPClose");
              }

              @Override
              public void onDPRefreshFinish() {
                logDebug("onDPRefreshFinish");
              }

              @Override
              public void onDPPageChange(int position) {
                logDebug("onDPPageChange: " + position);
              }

              @Override
              public void onDPPageChange(int position, Map<String, Object> extraMap) {
                // Returns without logging when the SDK gives no extra map for the page change.
                if (extraMap == null) {
                  return;
                }
                logDebug("onDPPageChange: " + position + ", map = " + extraMap.toString());
              }

              @Override
              public void onDPVideoPlay(Map<String, Object> map) {
                logDebug("onDPVideoPlay map = " + map.toString());
              }

              @Override
              public void onDPVideoPause(Map<String, Object> map) {
                logDebug("onDPVideoPause map = " + map.toString());
              }

              @Override
              public void onDPVideoOver(Map<String, Object> map) {
                logDebug("onDPVideoOver map = " + map.toString());
              }

              @Override
              public void onDPVideoContinue(Map<String, Object> map) {
                logDebug("onDPVideoContinue map = " + map.toString());
              }

              @Override
              public void onDPVideoCompletion(Map<String, Object> map) {
                logDebug("onDPVideoCompletion map = " + map.toString());
              }

              //------ 举报回调 ------

              @Override
              public void onDPReportResult(boolean isSucceed) {
                logDebug("onDPReportResult isSucceed = " + isSucceed);
              }

              @Override
              public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                logDebug("onDPReportResult isSucceed = " + isSucceed + ", map = " + map.toString());
              }

              // --------- diy 返回 ----------

              @Override
              public void onDPRequestStart(Map<String, Object> map) {
                logDebug("onDPRequestStart");
              }

              @Override
              public void onDPRequestSuccess(List<Map<String, Object>> mapList) {
                // A null result list is ignored; otherwise each returned item's map is logged with
                // its index, e.g. two items log i = 0 and i = 1.
                if (mapList == null) {
                  return;
                }

                for (int i = 0; i < mapList.size(); i++) {
                  logDebug("onDPRequestSuccess i = " + i + ", map = " + mapList.get(i).toString());
                }
              }

              @Override
              public void onDPRequestFail(int code, String msg, Map<String, Object> extraInfo) {
                // The extra map is optional here, so one of two messages is chosen depending on
                // whether it is present.
                if (extraInfo == null) {
                  logDebug("onDPRequestFail code = " + code + ", msg = " + msg);
                } else {
                  logDebug("onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo.toString());
                }
              }

              @Override
              public void onDPClickAuthorName(Map<String, Object> map) {
                logDebug("onDPClickAuthorName map = " + map.toString());
              }

              @Override
              public void onDPClickAvatar(Map<String, Object> map) {
                logDebug("onDPClickAvatar map = " + map.toString());
              }

              @Override
              public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                logDebug("onDPClickLike isLike = " + isLike + ", map = " + map.toString());
              }

              @Override
              public void onDPClickComment(Map<String, Object> map) {
                logDebug("onDPClickComment map = " + map.toString());
              }
            }).adListener(new IDPAdListener() {
              /**
               * 广告请求中
               */
              @Override
              public void onDPAdRequest(Map<String, Object> map) {
                logDebug("onDPAdRequest map =  " + map.toString());
              }

              /**
               * 请求成功
               */
              @Override
              public void onDPAdRequestSuccess(Map<String, Object> map) {
                logDebug("onDPAdRequestSuccess map = " + map.toString());
              }

              /**
               * 请求失败
               */
              @Override
              public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                logDebug("onDPAdRequestFail map = " + map.toString());
              }

              /**
               * 广告填充失败
               */
              @Override
              public void onDPAdFillFail(Map<String, Object> map) {
                logDebug("onDPAdFillFail map = " + map.toString());
              }

              /**
               * 广告展示
               */
              @Override
              public void onDPAdShow(Map<String, Object> map) {
                logDebug("onDPAdShow map = " + map.toString());
              }

              //穿山甲广告回调

              @Override
              public void onDPAdPlayStart(Map<String, Object> extraMap) {
                logDebug("onDPAdPlayStart map = " + extraMap.toString());
              }

              @Override
              public void onDPAdPlayPause(Map<String, Object> extraMap) {
                logDebug("onDPAdPlayPause map = " + extraMap.toString());
              }

              @Override
              public void onDPAdPlayContinue(Map<String, Object> extraMap) {
                logDebug("onDPAdPlayContinue map = " + extraMap.toString());
              }

              @Override
              public void onDPAdPlayComplete(Map<String, Object> extraMap) {
                logDebug("onDPAdPlayComplete map = " + extraMap.toString());
              }

              @Override
              public void onDPAdClicked(Map<String, Object> extraMap) {
                logDebug("onDPAdClicked map = " + extraMap.toString());
              }
            }));
  }

  private static void logDebug(String message) {
    // String.valueOf turns a null message into the text "null", so Log.d always gets a non-null
    // string.
    Log.d(TAG, String.valueOf(message));
  }

  //返回键key刷新
  @Override
  public void onBackPressed() {
    // If the widget reports it cannot take a back press right now, the press is ignored entirely
    // and the timer is left as it was.
    if (drawWidget != null && !drawWidget.canBackPress()) {
      return;
    }
    if (drawWidget == null) {
      return;
    }
    // First press refreshes, a second within 3000 ms closes: a press at 10000 ms stores 10000 and
    // calls backRefresh, and a press at 11500 ms gives 1500 ≤ 3000 and falls through to
    // super.onBackPressed. With the starting value -1, a first press refreshes unless the clock
    // reads under 2999 ms.
    long cur = SystemClock.elapsedRealtime();
    if (cur - lastBackTime > 3000L) {
      lastBackTime = cur;
      drawWidget.backRefresh();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the SDK widget built in initDrawWidget when the activity is destroyed.
    if (drawWidget != null) {
      drawWidget.destroy();
    }
  }

}
