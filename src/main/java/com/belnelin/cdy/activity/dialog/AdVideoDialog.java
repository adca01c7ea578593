/*
 * Shows a reward-video dialog in one of two modes chosen by the inherited position. Mode 0 shows
 * the money range and the daily view limit, and fetches the video entity over HTTP when none was
 * passed in. Mode 1 shows the reward, today's views and a seconds countdown. The countdown runs on
 * message 30 of a WeakHandler: refreshCountdown draws the time and posts the next message one
 * second later, and onMessage decrements the time and redraws. The close buttons, the open button
 * and onStop each remove any pending message 30, so no tick outlives the dialog.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.entity.AdVideoEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetAdVideoRequest;
import com.belnelin.cdy.http.result.AdVideoResult;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;

public class AdVideoDialog extends BaseDialog implements WeakHandler.MessageCallback {
    private ImageView closeButton, closeButton1;
    private LinearLayout bgLayout1, bgLayout2, bgLayout3;
    private LinearLayout waitingLayout, rewardLayout, contentLayout, timeLayout;
    private TextView priceText, rewardText, hourText, minuteText, secondText, viewCountText, todayViewText;
    private TextView openButton, okText;
    private WeakHandler countdownHandler;
    /**
     * Seconds left on the countdown. It is seeded from adVideo.time and decremented once per
     * message 30, so it can reach -1, which ends the dialog.
     */
    private long remainingSeconds;

    public AdVideoDialog(Activity context, int layoutRes, ReloadCallback reloadCallback, int totalAmount, AdVideoEntity video) {
        super(context, layoutRes, reloadCallback, totalAmount, video);
    }

    @Override
    public void initData() {
        // The handler is created before any view work so that refreshCountdown, which may run
        // later in this method, has a handler to post to.
        countdownHandler = new WeakHandler(this);
        okText = findViewById(R.id.tv_ok);
        contentLayout = findViewById(R.id.ll_view);
        timeLayout = findViewById(R.id.ll_time);
        closeButton = findViewById(R.id.img_close);
        closeButton1 = findViewById(R.id.img_close1);
        bgLayout1 = findViewById(R.id.ll_bg1);
        // The first and third panels share this width and a 250:318 aspect ratio. The math is
        // integer, so a 500-wide panel gets height 500 * 318 / 250 = 636, rounded down.
        int bgWidth = DisplayUtil.getScreenWidth(activity) - DisplayUtil.getScaledWidth(activity, 126);
        int h = bgWidth * 318 / 250;
        DisplayUtil.setViewSize(activity, bgLayout1, bgWidth, h);
        bgLayout2 = findViewById(R.id.ll_bg2);
        int ts = DisplayUtil.getScreenWidth(activity) - DisplayUtil.getScaledWidth(activity, 66);
        // The second panel subtracts a smaller margin and uses a 310:318 ratio. For example, ts =
        // 620 gives a height of 620 * 318 / 310 = 636.
        DisplayUtil.setViewSize(activity, bgLayout2, ts, ts * 318 / 310);
        bgLayout3 = findViewById(R.id.ll_bg3);
        DisplayUtil.setViewSize(activity, bgLayout3, bgWidth, h);
        closeButton.setOnClickListener(this);
        closeButton1.setOnClickListener(this);
        priceText = findViewById(R.id.tv_price);
        rewardText = findViewById(R.id.tv_price1);
        AppHelper.getInstance().setDinTypeface(activity, rewardText);
        waitingLayout = findViewById(R.id.ll1);
        rewardLayout = findViewById(R.id.ll2);
        hourText = findViewById(R.id.tv_shi);
        minuteText = findViewById(R.id.tv_fen);
        secondText = findViewById(R.id.tv_miao);
        AppHelper.getInstance().setDinTypeface(activity, hourText);
        AppHelper.getInstance().setDinTypeface(activity, minuteText);
        AppHelper.getInstance().setDinTypeface(activity, secondText);
        viewCountText = findViewById(R.id.tv_num);
        todayViewText = findViewById(R.id.tv_num1);
        openButton = findViewById(R.id.tv_open);
        openButton.setOnClickListener(this);
        if (position == 0) {
            waitingLayout.setVisibility(View.VISIBLE);
            rewardLayout.setVisibility(View.GONE);
            if (adVideo != null) {
                priceText.setText(String.format("共%s~%s元", adVideo.minMoney, adVideo.maxMoney));
                // In this mode today's count is always shown as 0, whatever todayCount holds.
                viewCountText.setText(String.format("今日观看0/%d次", adVideo.count));
            } else {
                // Without an entity, the texts keep their layout defaults until the response from
                // loadAdVideo fills them in.
                loadAdVideo();
            }
        } else if (position == 1) {
            rewardLayout.setVisibility(View.VISIBLE);
            waitingLayout.setVisibility(View.GONE);
            if (adVideo != null) {
                // Once the daily limit is reached (for example todayCount 5 and count 5), the
                // content and timer are hidden and the ok text is shown. The countdown below still
                // runs if time is positive.
                if (adVideo.todayCount >= adVideo.count) {
                    contentLayout.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.GONE);
                    okText.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.VISIBLE);
                    okText.setVisibility(View.GONE);
                }
                rewardText.setText(String.format("%s", adVideo.reward));
                todayViewText.setText(String.format("今日观看%d/%d次", adVideo.todayCount, adVideo.count));
                remainingSeconds = adVideo.time;
                // A zero or negative time starts no ticks, so the timer keeps its layout text and
                // the dialog is not auto-dismissed.
                if (remainingSeconds > 0) refreshCountdown();
            }
        }
    }

    private void loadAdVideo() {
        // The fetch is asynchronous, and the handler writes into the shared adVideo field.
        HttpHelper.sendRequest(new RGetAdVideoRequest(),
                new JsonResponseHandler(activity, AdVideoResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        AdVideoResult adResult = (AdVideoResult) result;
                        // A null, unsuccessful or data-less result changes nothing, and the texts
                        // keep their defaults.
                        if (adResult != null && adResult.isSuccess() && adResult.data != null) {
                            adVideo = adResult.data;
                            priceText.setText(String.format("共%s~%s元", adVideo.minMoney, adVideo.maxMoney));
                            viewCountText.setText(String.format("今日观看0/%d次", adVideo.count));
                        }
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // Shows the remaining time as h:m:s and schedules the next tick one second later
    private void refreshCountdown() {
        // Expects an h:m:s string from DateUtil. A value like "01:02:03" puts 01, 02 and 03 into
        // the three views. Fewer than three parts leaves the views unchanged while the ticking
        // continues.
        String[] parts = DateUtil.formatElapsedHms(remainingSeconds).split(":");
        if (parts.length >= 3) {
            hourText.setText(parts[0]);
            minuteText.setText(parts[1]);
            secondText.setText(parts[2]);
        }
        // Each call re-posts the tick, so the countdown keeps going until the message is removed
        // or onMessage dismisses the dialog.
        countdownHandler.sendEmptyMessageDelayed(30, 1000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_close:
            case R.id.img_close1:
                // Pending ticks are removed before dismissing, so onMessage cannot run against a
                // closed dialog.
                countdownHandler.removeMessages(30);
                dismiss();
                break;
            case R.id.tv_open:
                countdownHandler.removeMessages(30);
                // Only the open button reports to the callback; the two close buttons dismiss
                // without notifying it.
                if (callback != null) callback.onReloadStart();
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_video_dialog;
    }

    @Override
    public void onMessage(Message message) {
        // With remainingSeconds at 2, the display shows 2, 1, 0, and the next tick drops it to -1
        // and dismisses. The dialog therefore closes about time + 1 seconds after opening.
        if (message.what == 30) {
            remainingSeconds--;
            if (remainingSeconds < 0) {
                dismiss();
                return;
            }
            refreshCountdown();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also stops ticks when the dialog is dismissed without going through onClick, as at the
        // end of the countdown.
        countdownHandler.removeMessages(30);
    }
}
