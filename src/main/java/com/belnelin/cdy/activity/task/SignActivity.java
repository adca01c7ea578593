/*
 * Shows a daily sign-in screen made of three parts: a seven-column calendar grid of sign entries,
 * the account balance, and a paged banner strip. Pull-to-refresh reloads all three together.
 * onRefresh starts three independent network loads, and each one calls endRefreshLoad when it
 * finishes. The adapter's sign callback sends the sign request; on success the screen broadcasts a
 * finance change, reloads everything and offers sharing through a SharePresenter. A broadcast
 * received while the screen is away sets a flag, and onResume turns that flag into a bonus sign
 * request, so the request only runs once the screen is in the foreground again.
 */
package com.belnelin.cdy.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.MainBannerAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.task.adapter.SignAdapter;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.MainBannerEntity;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.entity.task.SignEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.SharePresenter;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetMainBannerRequest;
import com.belnelin.cdy.http.request.ad.RGetSignListRequest;
import com.belnelin.cdy.http.request.ad.RGoSignAddRequest;
import com.belnelin.cdy.http.request.ad.RGoSignRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.HomeBannerResult;
import com.belnelin.cdy.http.result.task.SignListResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.recyclerpager.HorizontalPageLayoutManager;
import com.belnelin.cdy.widget.recyclerpager.PagingScrollHelper;

import java.util.List;

/**
 * Implements OnRefreshListener so the swipe gesture and the initial load in onCreate both go
 * through onRefresh.
 */
public class SignActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private SignAdapter adapter;
    private RecyclerView signRecycler;
    private TextView moneyText;
    private List<MainBannerEntity> banners;
    private MainBannerAdapter bannerAdapter;
    private RecyclerView bannerRecycler;
    private PagingScrollHelper pagingHelper;
    private LinearLayout dotsLayout;
    /**
     * Created in onCreate with this activity's status callback; it is used only by the share
     * button of the sign success dialog.
     */
    private SharePresenter taskHelper;
    /**
     * Set by inviteReceiver and consumed by onResume, so the bonus request fires at most once per
     * received broadcast.
     */
    private boolean inviteDialogShown;

    private BroadcastReceiver inviteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so this check passes for every broadcast the
            // receiver gets through that registration.
            if (intent.getAction().equals("account_invite_firstdialog_check"))
                inviteDialogShown = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("account_invite_firstdialog_check");
        // Registered before anything else in onCreate and unregistered in onDestroy, so the flag
        // can be set for the whole life of the activity.
        registerReceiver(inviteReceiver, filter);

        setContentView(R.layout.activity_sign);
        // Must run before onRefresh below, because the three loaders write into the views and
        // adapters that onSetupData looks up.
        onSetupData();

        // Built before any sign request can succeed, since the success dialog's share button calls
        // taskHelper.share.
        taskHelper = new SharePresenter(this, 1, callback);
        String tips = AppHelper.getInstance().getSignTips();
        TextView ruleText = (TextView) findViewById(R.id.tv_rule);
        ruleText.setText(tips);
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("签到");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        this.adapter = new SignAdapter(this, new SignAdapter.OnSignClickListener() {
            @Override
            public void onSignClick(SignEntity item) {
                signIn();
            }
        });
        this.signRecycler = (RecyclerView) findViewById(R.id.rv_data);
        // Seven columns give one row per week; both scroll directions are disabled, so the grid
        // itself never scrolls.
        GridLayoutManager mgr = new GridLayoutManager(this, 7) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        signRecycler.setLayoutManager(mgr);
        signRecycler.setHasFixedSize(true);
        signRecycler.setAdapter(adapter);

        moneyText = (TextView) findViewById(R.id.tv_money);

        dotsLayout = (LinearLayout) findViewById(R.id.ll_banner_tips);
        this.bannerRecycler = (RecyclerView) findViewById(R.id.rc_banner);
        this.bannerAdapter = new MainBannerAdapter(this);
        bannerRecycler.setAdapter(bannerAdapter);
        // The paging helper is attached after the layout manager is set, so it works on the banner
        // list's final layout.
        HorizontalPageLayoutManager manager = new HorizontalPageLayoutManager(1, 1);
        bannerRecycler.setLayoutManager(manager);
        pagingHelper = new PagingScrollHelper();
        pagingHelper.setUpRecyclerView(bannerRecycler);
        pagingHelper.setOnPageChangeListener(new PagingScrollHelper.OnPageChangeListener() {
            @Override
            public void onPageChanged(int index) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request is sent, so a later resume without a new
        // broadcast does not claim again.
        if(inviteDialogShown){
            inviteDialogShown = false;
            claimBonusSign();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registerReceiver call at the start of
        // onCreate.
        unregisterReceiver(inviteReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public void onRefresh() {
        // The count of 3 matches the three loads started below; each of them calls endRefreshLoad
        // from its finish callback, whether it succeeded or failed.
        pendingRequests = 3;
        loadBalance();

        // 加载签到列表
        loadSignList();
        loadBanners();
    }

    private void loadBalance() {
        ApiRequests.loadAccount(getApplicationContext(), new ApiRequests.AccountCallback() {
            @Override
            public void onSuccess(AccountEntity accounts) {
                // Formats the balance to two decimals and appends the yuan suffix.
                moneyText.setText(StringUtil.formatFloat(accounts.hulubi, 2) + "元");
            }

            @Override
            public void onFailure() {
                // On failure a dash replaces any previous value, so a stale balance is not left on
                // screen.
                moneyText.setText("-");
            }

            @Override
            public void onFinish() {
                endRefreshLoad();
            }
        });
    }

    private void loadSignList() {
        JsonResponseHandler handler = new JsonResponseHandler(this, SignListResult.class) {
            @Override
            public void handleResult(BaseResult r) {
                SignListResult result = (SignListResult) r;
                // A null result, a failed status or an empty list all lead to the err0 toast, and
                // the grid keeps its previous items.
                if (result != null && result.isSuccess() && result.data != null && result.data.size() > 0) {
                    // The weekday of the first returned day decides how many blank cells pad the
                    // start of the grid. For example, if parseDayOfWeek returns 3, three
                    // placeholders are added and the first real day lands in the fourth column.
                    int firstDayOfWeek = DateUtil.parseDayOfWeek(result.data.get(0).signDay);
                    // Values of 7 or more add no padding, so the first day then starts in the
                    // first column.
                    if (firstDayOfWeek < 7) {
                        for (int i = 0; i < firstDayOfWeek; i++) {
                            SignEntity entity = new SignEntity();
                            // Status -1 marks the entity as a blank padding cell rather than a
                            // real sign day.
                            entity.status = -1;
                            // Inserting at index 0 each time pushes the real days right; because
                            // the placeholders are identical, their order does not matter.
                            result.data.add(0, entity);
                        }
                    }
                    adapter.setItems(result.data);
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
        };
        HttpHelper.sendRequest(new RGetSignListRequest(), handler);
    }

    private void loadBanners() {
        JsonResponseHandler handler = new JsonResponseHandler(this, HomeBannerResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                HomeBannerResult homeBannerResult = (HomeBannerResult) result;
                if (homeBannerResult != null && homeBannerResult.isSuccess() && homeBannerResult.data != null && homeBannerResult.data.size() > 0) {
                    banners = homeBannerResult.data;
                    // Dots are rebuilt from scratch on every load, so repeated refreshes do not
                    // pile up old indicators.
                    dotsLayout.removeAllViews();
                    // A single banner gets no dots at all. With n > 1 banners, n dots of 5 dp are
                    // added and only the first uses the selected drawable.
                    if (banners.size() > 1) {
                        int size = DisplayUtil.dpToPx(activity, 5);
                        for (int i = 0; i < banners.size(); i++) {
                            View v = new View(activity);
                            v.setBackgroundResource(i == 0 ? R.drawable.dot_select : R.drawable.dot);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                            // These margins are set in raw pixels, unlike the dot size, which is
                            // converted from dp.
                            lp.leftMargin = 10;
                            lp.rightMargin = 10;
                            v.setLayoutParams(lp);
                            dotsLayout.addView(v);
                        }
                    }
                    int screenWidth = DisplayUtil.getScreenWidth(context);
                    // Banner height follows the first banner's aspect ratio, using the width minus
                    // 20 px. For example, a 1080 px screen and a 700x300 banner give
                    // (1060*300)/700 = 454 px after integer division. The width > 0 guard avoids
                    // dividing by zero.
                    if (banners.get(0).width > 0) {
                        int scrHeight = (screenWidth - 20) * banners.get(0).height / banners.get(0).width;
                        // Only the height comes from the ratio; the view width is still set to the
                        // full screen width.
                        DisplayUtil.setViewSize(SignActivity.this, bannerRecycler, screenWidth, scrHeight);
                    }

                    bannerAdapter.setItems(banners);
                }
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
            }
        };
        HttpHelper.sendRequest(new RGetMainBannerRequest(2), handler);
    }

    /**
     * Passed to SharePresenter: onDone shows the loading dialog, and the failure, result and
     * cancel paths each dismiss it.
     */
    private StatusCallback callback = new StatusCallback() {
        @Override
        public void onDone() {
            showLoadingDialog(context);
        }

        @Override
        public void onFailed(String text) {
            ToastUtil.showToast(context, text);
            dismissLoadingDialog();
        }

        @Override
        public void onResult(String type, String version) {
            dismissLoadingDialog();
        }

        @Override
        public void onCancelled() {
            dismissLoadingDialog();
        }
    };

    private void signIn() {
        // The loading dialog is shown before the request and dismissed in onComplete, which runs
        // after either the result or the failure path.
        showLoadingDialog(context);
        JsonResponseHandler handler = new JsonResponseHandler(this, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // The broadcast tells other listeners the balance changed, and onRefresh
                        // then reloads this screen's own three sections.
                        sendBroadcast(new Intent("com.belnelin.cdy.action_finance_changed"));
                        onRefresh();

                        MessageDialog dialog = new MessageDialog(activity);
                        dialog.setMessage("签到成功！\n分享即可获得额外签到奖励");
                        dialog.setButtons(new DialogButton(activity.getString(R.string.cancel), new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        }), new DialogButton("立即去分享", context.getResources().getColor(R.color.soft), new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                // Sharing is started only after the dialog is dismissed, with the
                                // arguments fixed at 2 and 2.
                                taskHelper.share(2, 2);
                            }
                        }));
                        dialog.show();
                    } else {
                        // A non-success result shows the server's own message instead of a fixed
                        // error string.
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.err1));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err0));
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
                // endRefreshLoad is called here as well, so a swipe spinner started before the tap
                // is also ended when the sign request completes.
                endRefreshLoad();
            }
        };
        HttpHelper.sendRequest(new RGoSignRequest(), handler);
    }

    /**
     * Sends the bonus sign request that follows the invite broadcast; its flow mirrors signIn but
     * offers no share option.
     */
    private void claimBonusSign() {
        showLoadingDialog(context);
        JsonResponseHandler handler = new JsonResponseHandler(this, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        sendBroadcast(new Intent("com.belnelin.cdy.action_finance_changed"));
                        onRefresh();

                        MessageDialog dialog = new MessageDialog(activity);
                        // The dialog shows the server's message text directly, so its wording
                        // comes from the response.
                        dialog.setMessage(result.msg);
                        dialog.setButtons(new DialogButton(activity.getString(R.string.sure), context.getResources().getColor(R.color.soft), new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        }));
                        dialog.show();
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.err1));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err0));
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
                // As in signIn, completion dismisses the loading dialog and also calls
                // endRefreshLoad.
                endRefreshLoad();
            }
        };
        HttpHelper.sendRequest(new RGoSignAddRequest(), handler);
    }

}
