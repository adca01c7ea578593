/*
 * Lists the user's saved moshi entries for the type given in the intent, with pull-to-refresh, an
 * add button and delete with confirmation. onCreate registers a receiver for the moshi-changed
 * action, then builds the views and loads the list. The receiver only sets needsRefresh, and
 * onResume does the reload, so changes made on other screens appear when the user returns. A
 * delete goes from confirmDelete to deleteMoshi and ends in onRefresh on success. The receiver is
 * unregistered in onDestroy, so it lives as long as the activity.
 */
package com.belnelin.cdy.activity.g28;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.g28.MoshiListAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.entity.g28.G28MoshiEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RDelMoshiRequest;
import com.belnelin.cdy.http.request.g28.RGetG28MyMoshiRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28MoshiResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

public class G28MoshiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private RecyclerView recyclerView;
    private MoshiListAdapter adapter;
    private TextView addButton;
    /**
     * Set by changeReceiver and cleared in onResume.
     */
    private boolean needsRefresh;

    private int type;
    private ListInitView initView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 1 when the intent has no type extra.
        type = getIntent().getIntExtra("com.belnelin.cdy.key_type", 1);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_g28_moshi_changed");
        registerReceiver(changeReceiver, filter);

        setContentView(R.layout.activity_g28_moshi);
        // Views must exist before onRefresh, because the response handlers use initView and
        // adapter.
        onSetupData();
        onRefresh();
    }


    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("我的模式");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new MoshiListAdapter(this, new MoshiListAdapter.MoshiActionListener() {
            @Override
            public void onDelete(final G28MoshiEntity entity) {
                confirmDelete(entity);
            }

            @Override
            public void onItemSelect(G28MoshiEntity entity) {

            }
        }, type);
        recyclerView.setAdapter(adapter);

        initView = findViewById(R.id.v_init);
        initView.setNothingText("您还没有模式\n立即添加");
        initView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state click reuses the add button's handler; addButton is assigned
                // further down, before any click can happen.
                addButton.performClick();
            }
        });
        initView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        initView.showState(ListInitView.TYPE_LOADING);


        addButton = findViewById(R.id.tv_add);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent(context, G28MoshiEditActivity.class);
                intent.putExtra("com.belnelin.cdy.key_type",type);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onRefresh() {
        pendingRequests = 1;
        loadMyMoshiList();
    }


    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.cdy.action_g28_moshi_changed")) {
                needsRefresh = true;
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so several broadcasts received while paused lead
        // to only one reload.
        if (needsRefresh) {
            needsRefresh = false;
            onRefresh();
        }
    }


    /**
     * 加载我的模式列表
     */
    private void loadMyMoshiList() {
        isRefreshing = true;
        HttpHelper.sendRequest(new RGetG28MyMoshiRequest(0, type), new JsonResponseHandler(context, G28MoshiResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                G28MoshiResult result1 = (G28MoshiResult) result;
                if (result1 != null && result1.isSuccess() && result1.data != null) {
                    if (result1.data.size() > 0) {
                        initView.hide();
                        adapter.setItems(result1.data);
                    } else {
                        adapter.setItems(result1.data);
                        initView.showState(ListInitView.TYPE_NOTHING);
                    }
                } else {
                    // A null or failed result, or missing data, shows the error view.
                    initView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                initView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
                isRefreshing = false;
            }
        });
    }

    private void confirmDelete(final G28MoshiEntity entity) {
        final MessageDialog dialog = new MessageDialog(this);
        // The cancel button has no listener; the confirm button closes the dialog and only then
        // starts the delete.
        dialog.setMessage("确定要删除" + entity.modelName + "吗？").setButtons(new DialogButton(getString(R.string.cancel), null),
                new DialogButton(getString(R.string.sure), context.getResources().getColor(R.color.soft), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        deleteMoshi(entity);
                    }
                }));
        // Shows the dialog only if the activity is not finishing and the dialog is not already
        // showing.
        if (!activity.isFinishing() && !dialog.isShowing())
            dialog.show();
    }

    private void deleteMoshi(final G28MoshiEntity entity) {
        // The loading dialog opened here is closed in onComplete, whatever the result.
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RDelMoshiRequest(entity.id, type), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // On success the whole list is reloaded rather than removing the row
                        // locally.
                        onRefresh();
                    } else {
                        // Shows the server's message; a null result shows err0, and a transport
                        // failure shows err1.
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
}
