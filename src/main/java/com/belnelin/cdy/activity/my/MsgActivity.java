/*
 * Shows the user's messages as a paged list with pull-to-refresh, where tapping a message marks it
 * read and opens it, and a long press offers delete-one or clear-all. onCreate registers a
 * receiver for the message-changed broadcast, builds the views in onSetupData, then calls
 * onRefresh, which resets to page 1 and calls loadMsgs. Reaching the list bottom raises pageNumber
 * and calls loadMsgs again, while the isRefreshing flag set and cleared around each load keeps a
 * second page load from starting during one in flight. Delete and clear end in a full reload on
 * success. Marking read updates only that row and sends the broadcast, which sets msgChanged so
 * onResume reloads.
 */
package com.belnelin.cdy.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.ListDialog;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.adapter.MsgAdapter;
import com.belnelin.cdy.entity.my.MsgEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RClearMsgRequest;
import com.belnelin.cdy.http.request.my.RDelMsgRequest;
import com.belnelin.cdy.http.request.my.RGetMsgRequest;
import com.belnelin.cdy.http.request.my.RSetMsgReadRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.my.MsgResult;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private ListInitView listInitView;

    private RecyclerView recyclerView;
    private MsgAdapter adapter;

    /**
     * Set by msgChangedReceiver when the message-changed broadcast arrives; onResume reads it to
     * decide whether to reload the list.
     */
    private boolean msgChanged;

    private BroadcastReceiver msgChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.cdy.action_msg_changed")) {
                msgChanged = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it hears broadcasts
        // for the whole life of the activity, including while another screen is in front.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_msg_changed");
        registerReceiver(msgChangedReceiver, filter);
        setContentView(R.layout.activity_normal_list);
        // onSetupData must run before onRefresh, because the response handlers in loadMsgs use
        // listInitView and adapter, which are assigned there.
        onSetupData();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("消息");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.rv_data);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new MsgAdapter(this,listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new ScrollAnimationListener() {
            @Override
            public void onReachBottom() {
                // The next page loads only when the adapter reports more items and no load is
                // running; isRefreshing is set in loadMsgs and cleared in its onComplete, so
                // repeated bottom events during one request do not skip pages.
                if (!adapter.isNoMore() && !isRefreshing) {
                    // Raised before loadMsgs, which reads it as the page to request, e.g. after
                    // page 1 is shown the first bottom event asks for page 2.
                    pageNumber++;
                    loadMsgs();
                }
            }
        });

        listInitView = findViewById(R.id.v_init);
        listInitView.setNothingText("你还没有收到消息");
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view puts the placeholder back into its loading state,
                // then reloads from page 1.
                listInitView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        // The placeholder stays in loading state until the first response makes loadMsgs show the
        // empty state, hide it, or show the error state.
        listInitView.showState(ListInitView.TYPE_LOADING);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only if a change broadcast arrived, so returning from an unrelated screen keeps
        // the current list and scroll position.
        if (msgChanged){
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(msgChangedReceiver);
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
        pendingRequests = 1;
        // Page 1 makes the loadMsgs handler replace the adapter's items rather than append to
        // them.
        pageNumber = 1;
        loadMsgs();
    }

    /**
     * Passed to MsgAdapter in onSetupData; a long press opens a centred three-button dialog, and a
     * plain tap marks the message read and opens its target.
     */
    private MsgAdapter.OnMsgActionListener listener = new MsgAdapter.OnMsgActionListener() {
        @Override
        public void onMsgLongPress(final MsgEntity entity) {
            final ListDialog dialog = new ListDialog(MsgActivity.this,Gravity.CENTER);
            List<DialogButton> list = new ArrayList<>();
            list.add(new DialogButton("删除这条消息", new ClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    // The dialog is dismissed before the request starts, so the loading dialog
                    // shown by deleteMsg is the only one on screen.
                    deleteMsg(entity);
                }
            }));
            list.add(new DialogButton("清除所有消息", new ClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    clearMsgs();
                }
            }));
            list.add(new DialogButton(getString(R.string.cancel), null));
            dialog.setItems(list).show();
        }

        @Override
        public void onMsgClick(final MsgEntity entity, final int position) {
            // markRead runs asynchronously, so the jump below happens at once and the row's read
            // state is updated whenever the response arrives.
            markRead(entity,position);
            // The last argument joins a prefix with the message id, e.g. id 42 gives "msg_42".
            ActivityLauncher.jumpByEntity(activity,entity,"msg_" + entity.id);
        }
    };

    //标为已读
    private void markRead(final MsgEntity entity, final int position){
        RSetMsgReadRequest request = new RSetMsgReadRequest(entity.id);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                // A null result shows err0, a result the server marks unsuccessful shows its own
                // msg, and a transport failure shows err1 through onFailed.
                if (result != null) {
                    if (result.isSuccess()) {
                        // This broadcast also reaches this activity's own receiver, setting
                        // msgChanged so the list reloads when the user comes back from the opened
                        // screen.
                        sendBroadcast(new Intent("com.belnelin.cdy.action_msg_changed"));
                        // Status 1 is the read marker; only the row at the position captured at
                        // tap time is redrawn.
                        entity.status = 1;
                        adapter.notifyItemChanged(position);
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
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
                dismissLoadingDialog();
            }
        });
    }

    private void deleteMsg(final MsgEntity entity) {
        // The loading dialog is dismissed in onComplete.
        showLoadingDialog(context);
        RDelMsgRequest request = new RDelMsgRequest(entity.id);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // The list is reloaded from page 1 instead of removing the row locally, so
                        // items and paging match the server.
                        onRefresh();
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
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
                dismissLoadingDialog();
            }
        });
    }

    //清除所有消息
    private void clearMsgs() {
        showLoadingDialog(context);
        RClearMsgRequest request = new RClearMsgRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // After clearing, the reload normally returns an empty first page, which
                        // switches the placeholder to its nothing state.
                        onRefresh();
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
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
                dismissLoadingDialog();
            }
        });
    }

    //消息列表
    private void loadMsgs() {
        // Set before sending and cleared in onComplete; the bottom-reach check reads it to avoid
        // overlapping page loads.
        isRefreshing = true;
        // The page is captured when the request is sent, so the handler decides between replace
        // and append by the page actually asked for, even if pageNumber changes before the reply.
        final int requestPage = pageNumber;
        RGetMsgRequest request = new RGetMsgRequest(pageNumber,pageSize);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, MsgResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                MsgResult result1 = (MsgResult) result;
                if (result1 != null && result1.isSuccess()) {
                    if (requestPage == 1) {
                        // An empty or null first page shows the "no messages" state instead of an
                        // empty list.
                        if (result1.data == null || result1.data.size() == 0) {
                            listInitView.showState(ListInitView.TYPE_NOTHING);
                        } else {
                            listInitView.hide();
                            // pageSize is passed along with the items.
                            adapter.setItemsWithLimit(result1.data, pageSize);
                        }
                    } else {
                        // Later pages skip the empty check and pass their data, null or short,
                        // straight to the adapter.
                        adapter.appendItemsWithLimit(result1.data, pageSize);
                    }
                } else {
                    // Any unsuccessful or null result, on the first page or a later one, switches
                    // the placeholder to its error state.
                    listInitView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                listInitView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                // Stops the refresh indicator and clears isRefreshing, which lets the next bottom
                // event load another page.
                endRefreshLoad();
                isRefreshing = false;
            }
        });
    }
}
