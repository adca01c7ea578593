/*
 * Lists the user's shipping addresses in a paged list with pull-to-refresh, with actions to add,
 * delete and set the default address. onCreate registers a receiver for the address-changed
 * broadcast, sets up the views, then calls onRefresh, which resets to page 1 and calls
 * loadAddresses; reaching the bottom loads the next page unless a load is running. The title's add
 * button and the empty-state tap both open AddAddressActivity, and a change broadcast sets
 * addressChanged so onResume reloads. Deleting asks for confirmation, then reloads the whole list
 * on success. Setting a default skips entries already at status 1 and on success updates the
 * adapter in place without reloading.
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
import android.view.View;

import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.AddressAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.entity.my.AddressEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RDelAddressRequest;
import com.belnelin.cdy.http.request.my.RGetAddressRequest;
import com.belnelin.cdy.http.request.my.RSetDefaultAddressRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.my.AddressRecordResult;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

/**
 * 收货地址
 */
public class MyAddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private ListInitView listInitView;

    private RecyclerView recyclerView;
    private AddressAdapter adapter;

    /**
     * Set by addressChangedReceiver when the address-changed broadcast arrives; onResume reads it
     * to decide whether to reload.
     */
    private boolean addressChanged;

    private BroadcastReceiver addressChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.cdy.action_address_changed")) {
                addressChanged = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_address_changed");
        // Registered before the views exist and unregistered in onDestroy, so broadcasts sent
        // while the add screen is in front are still recorded.
        registerReceiver(addressChangedReceiver,filter);
        setContentView(R.layout.activity_normal_list);
        // onSetupData must run first because loadAddresses' handlers use listInitView and adapter,
        // assigned there.
        onSetupData();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("收货地址");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setRight("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new address is not added to the list here; the list changes only through the
                // reload that onResume runs once the change broadcast has arrived.
                startActivity(new Intent(context,AddAddressActivity.class));
            }
        });

        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.rv_data);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Draws the divider_v_10 drawable between address rows.
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(this,
                0, R.drawable.divider_v_10));
        adapter = new AddressAdapter(this, listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new ScrollAnimationListener() {
            @Override
            public void onReachBottom() {
                // Loads another page only when the adapter reports more items and isRefreshing is
                // clear, so a burst of bottom events sends a single request.
                if (!adapter.isNoMore() && !isRefreshing) {
                    pageNumber++;
                    loadAddresses();
                }
            }
        });

        listInitView = findViewById(R.id.v_init);
        listInitView.setNothingText("你还没有收货地址，立即添加");
        // The empty state doubles as a shortcut to the same add screen as the title button.
        listInitView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,AddAddressActivity.class));
            }
        });
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry puts the placeholder back into loading state and reloads from page 1.
                listInitView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        listInitView.showState(ListInitView.TYPE_LOADING);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after a change broadcast, leaving the list untouched when returning from
        // unrelated screens.
        if (addressChanged){
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(addressChangedReceiver);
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
        // Page 1 makes the response handler replace the list instead of appending.
        pageNumber = 1;
        loadAddresses();
    }

    private AddressAdapter.AddressActionListener listener = new AddressAdapter.AddressActionListener() {
        @Override
        public void onDelete(final AddressEntity entity) {
            final MessageDialog dialog = new MessageDialog(MyAddressActivity.this);
            dialog.setMessage("确定要删除这个地址吗？")
                    .setButtons(new DialogButton(getString(R.string.sure), context.getResources().getColor(R.color.soft), new ClickListener() {
                                @Override
                                public void onClick() {
                                    dialog.dismiss();
                                    deleteAddress(entity);
                                }
                            }),
                            new DialogButton(getString(R.string.cancel), null));
            // The dialog is shown only while the activity is not finishing and is not already
            // showing, so it is not attached to a window that is going away and is not shown
            // twice.
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }

        @Override
        public void onSetDefault(final AddressEntity entity) {
            // Status 1 is treated as already default, so tapping the current default sends no
            // request.
            if (entity.status != 1) {
                setDefaultAddress(entity);
            }
        }
    };

    //删除
    private void deleteAddress(final AddressEntity entity) {
        showLoadingDialog(context);
        RDelAddressRequest request = new RDelAddressRequest(entity.id);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // The list is reloaded from page 1 after a delete rather than dropping the
                        // row locally, keeping items and paging in step with the server.
                        onRefresh();
                    } else {
                        // The server's own msg is shown when it reports failure; a null result
                        // shows err0 and a transport failure err1.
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

    //设置默认
    private void setDefaultAddress(final AddressEntity entity) {
        showLoadingDialog(context);
        RSetDefaultAddressRequest request = new RSetDefaultAddressRequest(entity.id);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Only the adapter's local marking changes; no reload is requested after a
                        // successful default change.
                        adapter.setDefaultAddress(entity);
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

    //地址列表
    private void loadAddresses() {
        // Set before sending and cleared in onComplete, so the bottom-reach check skips requests
        // while this one is running.
        isRefreshing = true;
        // pageNumber picks the page asked for and decides whether the response replaces or
        // extends the list.
        RGetAddressRequest request = new RGetAddressRequest(pageNumber, pageSize);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, AddressRecordResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                AddressRecordResult result1 = (AddressRecordResult) result;
                if (result1 != null && result1.isSuccess()) {
                    if (pageNumber == 1) {
                        // An empty or null first page shows the empty state, whose tap opens the
                        // add screen.
                        if (result1.data == null || result1.data.size() == 0) {
                            listInitView.showState(ListInitView.TYPE_NOTHING);
                        } else {
                            listInitView.hide();
                            // A non-empty first page hides the placeholder and replaces the
                            // adapter's items, passing pageSize along.
                            adapter.setItemsWithLimit(result1.data, pageSize);
                        }
                    } else {
                        // Later pages are appended without the empty check, so a null or short
                        // page goes to the adapter unchanged.
                        adapter.appendItemsWithLimit(result1.data, pageSize);
                    }
                } else {
                    // An unsuccessful or null result on any page switches the placeholder to its
                    // error state with the retry tap.
                    listInitView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                listInitView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                // Ends the refresh indicator and clears isRefreshing so the next bottom event can
                // load another page.
                endRefreshLoad();
                isRefreshing = false;
            }
        });
    }
}
