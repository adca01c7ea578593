/*
 * Shows a list of reissue-card tickets loaded from the server and lets the user act on each one by
 * its status. The setup hooks build the binding, size the header image and style the title and
 * swipe control, and initAdapter starts the first load through onRefresh, the same path a pull
 * gesture takes. Row taps come back through itemOnClickCallback: status 1 only shows a toast,
 * status 0 sends a claim request and reloads the list on success, and status -1 fetches a task
 * list and opens a dialog built from the ticket and that list.
 */
package com.belnelin.cdy.sign15.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseViewBindActivity;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.activity.callback.TuiListCallback;
import com.belnelin.cdy.binding.ReissueBinding;
import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.sign15.adapter.ReissueTicketAdapter;
import com.belnelin.cdy.sign15.dialog.ReissueTicketDialog;
import com.belnelin.cdy.sign15.entity.ReissueTicketEntity;
import com.belnelin.cdy.sign15.request.RGetReissueTicketLingquRequest;
import com.belnelin.cdy.sign15.request.RGetReissueTicketRequest;
import com.belnelin.cdy.sign15.result.ReissueTicketResult;
import com.belnelin.cdy.util.HttpHelper;

import java.util.List;

public class ReissueTicketActivity extends BaseViewBindActivity<ReissueBinding> implements
        SwipeRefreshLayout.OnRefreshListener, ItemClickCallback {

    /**
     * Registered with this activity as its click listener, so row taps arrive in
     * itemOnClickCallback with the row's tag and position.
     */
    private ReissueTicketAdapter adapter;
    /**
     * Non-null only from creation until dismissal; the dismiss listener clears it so that a later
     * tap can build a dialog with fresh data.
     */
    private ReissueTicketDialog dialog;

    @Override
    protected void initView() {
        binding = ReissueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        ImmersionBar.with(activity).reset().statusBarDarkFont(false).fullScreen(false).init();
        // The second size is 240/375 of screenWidth, using integer division; for example, 750
        // gives 480.
        DisplayUtil.setRatioImage(activity, binding.imgBg, screenWidth, 240 * screenWidth / 375);
        ImageLoader.loadImage(binding.imgBg, Uri.parse("http://static.assets.example/chongdingya/img/recom/bg_buqianka.png"));

        adapter = new ReissueTicketAdapter(activity);
        adapter.setItemClickListener(this);
        binding.rvData.setAdapter(adapter);

        binding.vTitle.setDrakNoRight(0, true);
        binding.vTitle.setTransStyle();
        binding.vTitle.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                finish();
            }
        });
        refreshLayout = binding.swipe;
        binding.swipe.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        binding.swipe.setOnRefreshListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initAdapter() {
        // The first load happens here, through the same method that a pull-to-refresh calls.
        onRefresh();
    }

    /**
     * A dialog is built only when none exists, so a call made while one is still alive keeps the
     * earlier ticket and list. It is shown only when the activity is not finishing and the dialog
     * is not already visible.
     */
    private void showReissueDialog(ReissueTicketEntity ticketEntity, List<TaskTuiListEntity> list) {
        if (dialog == null) {
            dialog = new ReissueTicketDialog(activity, ticketEntity, list, null);
        }
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        // The listener is set again on every call, after show; clearing the field on dismissal is
        // what lets the next call construct a new dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ReissueTicketActivity.this.dialog = null;
            }
        });
    }

    @Override
    public void onRefresh() {
        requestCount = 1;
        loadTickets();
    }

    private void loadTickets() {
        HttpHelper.sendRequest(new RGetReissueTicketRequest(), new JsonResponseHandler(activity, ReissueTicketResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                ReissueTicketResult ticketResult = (ReissueTicketResult) result;
                if (ticketResult != null) {
                    if (ticketResult.success) {
                        // A null or empty list leaves the adapter's current items untouched, so
                        // rows from an earlier load stay on screen.
                        if (ticketResult.data != null && ticketResult.data.size() > 0) {
                            adapter.setItems(ticketResult.data);
                        }
                    } else {
                        ToastUtil.showToast(activity, ticketResult.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ending the loading state sits in onComplete rather than in handleResult's
                // branches.
                finishLoading();
            }
        });
    }

    @Override
    public void itemOnClickCallback(Object tag, int position) {
        // The adapter must pass the row's ReissueTicketEntity as the tag, or this cast fails.
        final ReissueTicketEntity ticket = (ReissueTicketEntity) tag;
        if (ticket.status == 1) {
            // 已领取
            ToastUtil.showToast(activity, "您已领取该补签卡啦～");

        } else if (ticket.status == 0) {
            // 领取补签卡
            showLoading();
            // The claim request carries no ticket data. On success the list is reloaded so the
            // row's status changes, and the server message is shown as a toast on success and
            // failure alike.
            HttpHelper.sendRequest(new RGetReissueTicketLingquRequest(), new JsonResponseHandler(activity, BaseResult.class) {
                @Override
                public void handleResult(BaseResult result) {
                    super.handleResult(result);
                    if (result != null) {
                        if (result.success) {
                            onRefresh();
                        }
                        ToastUtil.showToast(activity, result.msg);
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Pairs with the showLoading call made before the request was sent.
                    dismissLoading();
                }
            });
        } else if (ticket.status == -1) {
            // Status -1 loads a task list; a null or empty list only dismisses the loading view
            // and opens no dialog.
            showLoading();
            ApiRequests.loadTaskTuiListCpl(activity, new TuiListCallback() {
                @Override
                public void callBack(List<TaskTuiListEntity> list) {
                    dismissLoading();
                    if (list != null && list.size() > 0) {
                        showReissueDialog(ticket, list);
                    }
                }
            });
        }
    }
}
