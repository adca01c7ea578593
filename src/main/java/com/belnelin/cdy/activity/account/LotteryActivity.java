/*
 * Runs a 3x3 lottery screen. onRefresh fires three requests: the remaining draw count, the prize
 * list for the cost entity's money, and the scrolling strip. Each request calls endRefreshLoad
 * when it completes. The prize list is laid out into nine slots around a centre slot that starts a
 * draw. Prize images are then loaded, and a countdown hands the grid to LotteryView. goLottery
 * asks the server for the winning prize, finds its slot by id and animates to it. A background
 * thread ticks every 500 ms so the UI thread can alternate the border lights.
 */
package com.belnelin.cdy.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.LotteryScrollAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.callback.UriLoadCallback;
import com.belnelin.cdy.entity.fina.GoLotteryEntity;
import com.belnelin.cdy.entity.fina.LotteryCostEntity;
import com.belnelin.cdy.entity.fina.PrizeEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.account.RGetLotteryRemainRequest;
import com.belnelin.cdy.http.request.account.RGetLotteryRequest;
import com.belnelin.cdy.http.request.account.RGetLotteryScrollRequest;
import com.belnelin.cdy.http.request.account.RGoLotteryRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.GoLotteryResult;
import com.belnelin.cdy.http.result.account.LotteryRemainResult;
import com.belnelin.cdy.http.result.account.LotteryResult;
import com.belnelin.cdy.http.result.account.LotteryScrollResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.autopoll.AutoPollRecyclerView;
import com.belnelin.cdy.util.BitmapLoader;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.LotteryView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid lottery screen. It loads the remaining draw count, the nine-slot prize grid and a scrolling
 * strip, then runs one draw per tap on the centre slot. It expects a LotteryCostEntity in the
 * intent under "com.belnelin.cdy.key_data": its money selects the prize set and the draw, and its
 * needHuludou is shown as the cost.
 */
public class LotteryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private LinearLayout titleLayout;
    private View backView;
    private LinearLayout topLights;
    private LinearLayout bottomLights;
    private LinearLayout leftLights;
    private LinearLayout rightLights;

    /**
     * Set true in onCreate just before blinkThread starts and false in onDestroy. The loop tests
     * it after each sleep, so the thread ends within about one 500 ms period after destroy.
     */
    private boolean running;
    private int tick = 0;

    /**
     * Started once from onCreate. Each pass sleeps 500 ms, advances tick, and schedules message 0
     * on blinkHandler 100 ms later, so the lights change about every 600 ms.
     */
    private Thread blinkThread = new Thread() {
        public void run() {
            while (running) {
                try {
                    Thread.sleep(500);
                    Message message = new Message();
                    message.what = 1;// 消息的标识
                    tick++;
                    // Drops any still-queued update before posting a new one, so at most one light
                    // update is waiting at a time.
                    blinkHandler.removeMessages(0);
                    blinkHandler.sendEmptyMessageDelayed(0, 100);
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so updateLights runs where views may be touched.
     */
    private Handler blinkHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                updateLights();
            }
        }
    };

    private LotteryCostEntity costEntity;
    private LotteryView lotteryView;
    private AutoPollRecyclerView pollView;
    private LotteryScrollAdapter scrollAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must not be null, because requestRemainTimes, requestLottery and goLottery all read its
        // fields.
        costEntity = (LotteryCostEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        setContentView(R.layout.activity_lottery);
        onSetupData();
        // The data requests go out before the light thread starts. Both only need the views that
        // onSetupData has already bound.
        onRefresh();
        running = true;
        blinkThread.start();
        TextView tvTips = (TextView) findViewById(R.id.tv_tips);
        tvTips.setText(AppHelper.getInstance().getConfigValue("lotteryTips"));
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleLayout = (LinearLayout) findViewById(R.id.view_title);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        titleLayout.setPadding(0, DisplayUtil.getScreenWidth(activity), 0, 0);
        backView = findViewById(R.id.v_back);
        backView.setOnClickListener(this);
        lotteryView = (LotteryView) findViewById(R.id.lv_lottery);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // 80 dp converted to pixels and taken off the display width to give a square grid. For
        // example, width 1080 at density 3 gives 1080 - 240 = 840, so the grid is 840x840.
        int borderM = (int) (DisplayUtil.getDensity(this) * 80);
        int ltWidth = width - borderM;
        lotteryView.setSize(ltWidth, ltWidth);
        topLights = (LinearLayout) findViewById(R.id.ll_light_top);
        bottomLights = (LinearLayout) findViewById(R.id.ll_light_bottom);
        leftLights = (LinearLayout) findViewById(R.id.ll_light_left);
        rightLights = (LinearLayout) findViewById(R.id.ll_light_right);
        // For example, a screen width of 1080 gives lightWidth 1050, and each side strip gets a
        // size of 20 by 1025.
        int lightWidth = DisplayUtil.getScreenWidth(context) - 30;
        DisplayUtil.setViewSize(LotteryActivity.this, leftLights, 20, lightWidth - 25);
        DisplayUtil.setViewSize(LotteryActivity.this, rightLights, 20, lightWidth - 25);

        scrollAdapter = new LotteryScrollAdapter(this);
        pollView = (AutoPollRecyclerView) findViewById(R.id.rv_poll);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pollView.setLayoutManager(layoutManager);
        pollView.setAdapter(scrollAdapter);
        int w = DisplayUtil.getScreenWidth(context);
        AppHelper.getInstance().loadRatioImage(this, (SimpleDraweeView) findViewById(R.id.iv_top), w, AppHelper.getInstance().getConfigValue("imgLotteryTopV2"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the blink loop. Each bitmap is set to null after it is recycled, so the prize list
        // no longer points at a recycled bitmap.
        running = false;
        if (prizes != null) {
            for (PrizeEntity p : prizes) {
                if (p.bitmap != null) {
                    p.bitmap.recycle();
                    p.bitmap = null;
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        switch (viewId) {
            case R.id.v_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Skipped while prize images are still loading. Otherwise a second refresh would replace
        // prizes and reset pendingImages part way through the countdown.
        if (loadingPrizes) return;
        // One for each of the three requests below, each of which calls endRefreshLoad in its
        // onComplete.
        pendingRequests = 3;
        pageNumber = 1;
        requestRemainTimes();
        requestLottery();
        requestLotteryScroll();
    }

    private void requestLotteryScroll() {
        HttpHelper.sendRequest(new RGetLotteryScrollRequest(), new JsonResponseHandler(context, LotteryScrollResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                LotteryScrollResult result = (LotteryScrollResult) baseResult;
                // The strip is replaced and auto-scroll started only for a successful, non-empty
                // list. An empty or failed result leaves the current items as they are.
                if (result != null && result.isSuccess() && result.data != null && result.data.size() > 0) {
                    scrollAdapter.setItems(result.data);
                    pollView.start();
                }
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
            }
        });
    }

    private void requestRemainTimes() {
        HttpHelper.sendRequest(new RGetLotteryRemainRequest(), new JsonResponseHandler(context, LotteryRemainResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                LotteryRemainResult result = (LotteryRemainResult) baseResult;

                if (result != null && result.isSuccess() && result.data != null) {
                    TextView timesText = (TextView) findViewById(R.id.tv_times);
                    // The count is coloured yellow by its character range. For 3 draws, s is "3次",
                    // temp begins "您还有3次", so the span runs from 3 to 5.
                    if (result.data.remianTimes > 0) {
                        String s = result.data.remianTimes + "次";
                        String temp = "您还有" + s + "抽奖机会，本次消耗" + StringUtil.formatLongWan(costEntity.needHuludou) + "葫芦豆";
                        timesText.setText(StringUtil.colorText(temp, temp.indexOf(s), temp.indexOf(s) + s.length(), getResources().getColor(R.color.yellow)));
                    } else {
                        timesText.setText("您的抽奖机会已经用完");
                    }
                }
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
            }
        });
    }

    private List<PrizeEntity> prizes;
    private PrizeEntity centerPrize;

    private void requestLottery() {
        HttpHelper.sendRequest(new RGetLotteryRequest(costEntity.money), new JsonResponseHandler(context, LotteryResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                LotteryResult result = (LotteryResult) baseResult;

                // Needs at least 8 prizes, and only the first 8 are used. Anything else shows an
                // error toast and keeps the previous grid.
                if (result != null && result.isSuccess() && result.data != null && result.data.size() >= 8) {
                    prizes = new ArrayList<>();
                    // 3x3 grid: the middle slot (index 4) is the start button, the rest are prizes
                    for (int i = 0; i < 9; i++) {
                        PrizeEntity prize;
                        // Slots 0 to 3 take data 0 to 3 directly. Slot 4 is the centre, so later
                        // slots shift back by one.
                        if (i < 4) {
                            prize = result.data.get(i);
                        } else if (i == 4) {
                            // The centre is a new entity with id 0 whose click runs goLottery. It
                            // is added to prizes and goes through loadPrizeImages like the others.
                            prize = new PrizeEntity();
                            prize.id = 0;
                            centerPrize = prize;
                            centerPrize.setListener(new PrizeEntity.ClickListener() {
                                @Override
                                public void onClick() {
                                    goLottery();
                                }
                            });
                        } else {
                            // Skips the centre: slot 5 takes data 4 and slot 8 takes data 7.
                            prize = result.data.get(i - 1);
                        }
                        prizes.add(prize);
                    }
                    loadPrizeImages();
                } else {
                    ToastUtil.showToast(context, getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
            }
        });
    }

    /**
     * Shows the loading dialog, which onComplete dismisses. Every error branch, including a winner
     * id found in no slot, calls lotteryView.setStartFlags(false) and shows a toast.
     */
    private void goLottery() {
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RGoLotteryRequest(costEntity.money), new JsonResponseHandler(context, GoLotteryResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                GoLotteryResult result = (GoLotteryResult) baseResult;
                if (result == null) {
                    ToastUtil.showToast(context, getString(R.string.err0));
                    lotteryView.setStartFlags(false);
                } else if (!result.isSuccess()) {
                    ToastUtil.showToast(context, result.msg);
                    lotteryView.setStartFlags(false);
                } else if (result.data == null) {
                    ToastUtil.showToast(context, "出现异常.");
                    lotteryView.setStartFlags(false);
                } else {
                    final GoLotteryEntity winner = result.data;
                    // Index of the first slot whose id equals the winner's, or -1 if none does.
                    // For example, a match at prizes.get(6) gives news 6, which is passed to
                    // startLottery.
                    int news = -1;
                    for (int i = 0; i < prizes.size(); i++) {
                        if (prizes.get(i).id == winner.id) {
                            news = i;
                            break;
                        }
                    }
                    if (news > -1) {
                        // The listener is set before startLottery so it is in place when the
                        // animation reports the win. The broadcast lets listening screens refresh
                        // the balance. The dialog either reruns onRefresh to reload the counts and
                        // grid, or finishes the activity.
                        lotteryView.setOnTransferWinningListener(new LotteryView.WinningListener() {
                            @Override
                            public void onWinning(int position) {
                                sendBroadcast(new Intent("com.belnelin.cdy.action_finance_changed"));
                                final MessageDialog dialog = new MessageDialog(LotteryActivity.this);
                                dialog.setMessage(winner.comment).setButtons(new DialogButton("再抽一次", new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                dialog.dismiss();
                                                onRefresh();
                                            }
                                        }),
                                        new DialogButton("返回", new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }));
                                // The win callback can arrive after the activity has begun
                                // finishing. A dialog is shown only when the activity is still
                                // alive and this dialog is not already showing.
                                if (!activity.isFinishing() && !dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        });
                        lotteryView.startLottery(news);
                    } else {
                        ToastUtil.showToast(context, "出现异常");
                        lotteryView.setStartFlags(false);
                    }
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
                lotteryView.setStartFlags(false);
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Uses the parity of tick to alternate the lights. Top, bottom and right select the lights
     * whose index parity matches tick, and left selects the opposite ones. For tick 4, even-index
     * top lights and odd-index left lights are on. Indexes into bottomLights and rightLights use
     * the counts of topLights and leftLights.
     */
    private void updateLights() {
        for (int i = 0; i < topLights.getChildCount(); i++) {
            topLights.getChildAt(i).setSelected(i % 2 == tick % 2);
            bottomLights.getChildAt(i).setSelected(i % 2 == tick % 2);
        }
        for (int i = 0; i < leftLights.getChildCount(); i++) {
            leftLights.getChildAt(i).setSelected(i % 2 != tick % 2);
            rightLights.getChildAt(i).setSelected(i % 2 == tick % 2);
        }
    }

    /**
     * True from loadPrizeImages until onImageLoaded's countdown reaches zero. While it is true,
     * onRefresh returns at once.
     */
    private boolean loadingPrizes;

    private void loadPrizeImages() {
        if (prizes == null) return;
        showLoadingDialog(context);
        loadingPrizes = true;
        // Each success or error callback below decrements this. A load is issued for every entry
        // in prizes.
        pendingImages = 8;
        for (PrizeEntity p : prizes) {
            loadPrizeImage(p);
        }
    }

    private int pendingImages;

    private void onImageLoaded() {
        pendingImages--;
        // Once the count falls to zero or below, the current prizes are handed to LotteryView and
        // redrawn. The flag and dialog set in loadPrizeImages are then cleared.
        if (pendingImages <= 0) {
            lotteryView.setPrizes(prizes);
            lotteryView.redraw();
            loadingPrizes = false;
            dismissLoadingDialog();
        }
    }

    private void loadPrizeImage(final PrizeEntity prize) {
        BitmapLoader.getInstance().loadBitmap(prize.imgSrc, new UriLoadCallback<Bitmap>() {

            @Override
            public void onStarted(Uri uri) {
            }

            @Override
            public void onLoaded(Uri uri, Bitmap result) {
                // Stored on the entity so that onDestroy can recycle it later.
                prize.bitmap = result;
                onImageLoaded();
            }

            @Override
            public void onError(Uri uri, Throwable e) {
                // A failed image still counts down, so the grid is set up even without that
                // bitmap.
                onImageLoaded();
            }
        });
    }

}
