/*
 * Shows and edits the automatic mode for one game type: the starting mode, the number of periods,
 * the minimum and maximum stop amounts, and a start/stop toggle. onRefresh sets pendingRequests to
 * 2 and starts two loads, the user's mode list and the saved auto configuration; both completion
 * callbacks call endRefreshLoad, which fills the form only when pendingRequests is at or below
 * zero and both results are present. Modes are picked in DialogMoshiActivity and come back through
 * onActivityResult, which either sets the start mode or links one mode to another and saves it.
 * toggleAuto validates the form into autoEntity, submitAuto sends it and then reloads everything.
 */
package com.belnelin.cdy.activity.g28;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.adapter.g28.MoshiAdapter;
import com.belnelin.cdy.entity.g28.G28AutoEntity;
import com.belnelin.cdy.entity.g28.G28MoshiEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RG28SaveAutoRequest;
import com.belnelin.cdy.http.request.g28.RGetG28MyAutoRequest;
import com.belnelin.cdy.http.request.g28.RGetG28MyMoshiRequest;
import com.belnelin.cdy.http.request.g28.RSaveMoshiRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28AutoResult;
import com.belnelin.cdy.http.result.g28.G28MoshiResult;
import com.belnelin.cdy.util.HttpHelper;

import java.util.List;

public class G28AutoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    /**
     * Game type from the launching intent, defaulting to 1; passed to the adapter, the picker and
     * every request.
     */
    private int type;

    private MoshiAdapter adapter;
    /**
     * Assigned only from a non-empty server list, so when non-null it has at least one element,
     * which endRefreshLoad relies on for its first-item fallback.
     */
    private List<G28MoshiEntity> moshiList;
    private RecyclerView recyclerView;

    private TextView moshiStartView, sumDouView;
    private TextView saveView;
    private EditText qiCountEdit, minEdit, maxEdit;

    /**
     * Server copy of the auto configuration; the form writes beginMoshiId, qiNum, douMin and
     * douMax back into it before submitAuto reads them. It stays null until loadAutoConfig
     * succeeds, and setBeginMoshi and toggleAuto refuse to act while it is null.
     */
    private G28AutoEntity autoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.type = getIntent().getIntExtra("com.belnelin.cdy.key_type", 1);
        setContentView(R.layout.activity_g28_auto);
        onSetupData();
        this.onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView) this.findViewById(R.id.v_title);
        titleView.setTitle("自动投注");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        swipeRefresh = (SwipeRefreshLayout) this.findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = (RecyclerView) this.findViewById(R.id.rv_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MoshiAdapter(this, new MoshiAdapter.MoshiListener() {
        }, type);
        recyclerView.setAdapter(adapter);

        moshiStartView = (TextView) this.findViewById(R.id.tv_moshi_start);
        qiCountEdit = (EditText) this.findViewById(R.id.et_qi_count);
        minEdit = (EditText) this.findViewById(R.id.et_min);
        maxEdit = (EditText) this.findViewById(R.id.et_max);

        // The activity itself is the click listener; onClick routes by view id.
        moshiStartView.setOnClickListener(this);

        saveView = (TextView) this.findViewById(R.id.tv_save);
        saveView.setOnClickListener(this);

        sumDouView = (TextView) findViewById(R.id.tv_sum_dou);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_moshi_start:
                openMoshiPicker();
                break;
            case R.id.tv_save:
                toggleAuto();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Two requests must finish before the form is filled in endRefreshLoad
        pendingRequests = 2;
        // Neither load waits for the other, so the form filling lives in endRefreshLoad, which
        // both completion callbacks call, and not in either result handler.
        loadMoshiList();
        loadAutoConfig();
    }

    private void openMoshiPicker() {
        Intent intent = new Intent(context, DialogMoshiActivity.class);
        // The request code 16448 is matched again in onActivityResult, which accepts a result only
        // when its returned key_type extra is 1.
        intent.putExtra("com.belnelin.cdy.key_data", 1);
        intent.putExtra("com.belnelin.cdy.key_type", type);
        startActivityForResult(intent, 16448);
    }

    private void loadMoshiList() {
        RGetG28MyMoshiRequest request = new RGetG28MyMoshiRequest(0, type);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, G28MoshiResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                G28MoshiResult moshiResult = (G28MoshiResult) result;
                if (moshiResult != null && moshiResult.isSuccess() && moshiResult.data != null) {
                    if (moshiResult.data.size() > 0) {
                        // The same list is stored here and handed to the adapter twice, once
                        // through setMoshiList and once as its items.
                        moshiList = moshiResult.data;
                        adapter.setMoshiList(moshiList);
                        adapter.setItems(moshiList);
                    } else {
                        // With an empty list endRefreshLoad never fills the form, so the dialog
                        // either closes this screen or closes it and opens G28MoshiEditActivity
                        // for the same type.
                        final MessageDialog dialog = new MessageDialog(G28AutoActivity.this);
                        dialog.setMessage("请先添加投注模式")
                                .setButtons(new DialogButton(getString(R.string.cancel), new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }),
                                        new DialogButton("立即添加",
                                                context.getResources().getColor(R.color.soft),
                                                new ClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        dialog.dismiss();
                                                        finish();
                                                        Intent intent = new Intent(context, G28MoshiEditActivity.class);
                                                        intent.putExtra("com.belnelin.cdy.key_type", type);
                                                        startActivity(intent);
                                                    }
                                                }));
                        // The checks keep the dialog from being shown over a finishing activity or
                        // shown a second time.
                        if (!activity.isFinishing() && !dialog.isShowing())
                            dialog.show();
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
                endRefreshLoad();
            }
        });
    }

    private void loadAutoConfig() {
        // isRefreshing stays true until after endRefreshLoad has run in onComplete.
        isRefreshing = true;
        RGetG28MyAutoRequest request = new RGetG28MyAutoRequest(type);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, G28AutoResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                G28AutoResult moshiResult = (G28AutoResult) result;
                if (moshiResult != null && moshiResult.isSuccess() && moshiResult.data != null) {
                    autoEntity = moshiResult.data;
                    // A positive status means auto mode is on, so the button offers to stop; 0 or
                    // below offers to start. toggleAuto branches on the same rule.
                    saveView.setText(autoEntity.status > 0 ? "停 止" : "开 启");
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
                isRefreshing = false;
            }
        });
    }

    @Override
    public void endRefreshLoad() {
        super.endRefreshLoad();
        // All four conditions must hold; for example, if the configuration arrived but the mode
        // list was empty, nothing is filled and the fields keep their current text.
        if (pendingRequests <= 0 && autoEntity != null && moshiList != null && moshiList.size() > 0) {
            G28MoshiEntity beginMoshi = null;
            for (G28MoshiEntity moshiEntity : moshiList) {
                // Matches the saved start mode by id; if none matches, for example when
                // beginMoshiId is 0, the first mode is used and setBeginMoshi writes its id back
                // into autoEntity.
                if (moshiEntity.id == autoEntity.beginMoshiId) {
                    beginMoshi = moshiEntity;
                    break;
                }
            }
            setBeginMoshi(beginMoshi == null ? moshiList.get(0) : beginMoshi);
            // Stored values of 0 or below show as empty text, so a new configuration leaves the
            // three boxes blank instead of showing 0.
            qiCountEdit.setText(autoEntity.qiNum > 0 ? autoEntity.qiNum + "" : "");
            maxEdit.setText(autoEntity.douMax > 0 ? autoEntity.douMax + "" : "");
            minEdit.setText(autoEntity.douMin > 0 ? autoEntity.douMin + "" : "");
        }
    }

    private void setBeginMoshi(G28MoshiEntity moshiEntity) {
        // endRefreshLoad only calls this once autoEntity is set, so this toast can only come from
        // a picker result that arrives before the configuration has loaded.
        if (autoEntity == null) {
            ToastUtil.showToast(context, getResources().getString(R.string.wait));
            return;
        }
        autoEntity.beginMoshiId = moshiEntity.id;
        moshiStartView.setText(moshiEntity.modelName);
        sumDouView.setText(StringUtil.formatLong(moshiEntity.sumIn));
    }

    private void saveMoshi(final G28MoshiEntity moshiEntity) {
        showLoadingDialog(context);
        // Sends the mode's full definition, with winTo or lossTo already changed by
        // onActivityResult, and on success replaces that item in the adapter instead of reloading
        // the list.
        RSaveMoshiRequest request = new RSaveMoshiRequest(type, moshiEntity.id, moshiEntity.modelName, moshiEntity.get28NStr(), moshiEntity.winTo, moshiEntity.lossTo);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, BaseResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil.showToast(context, "已保存");
                        adapter.updateItem(moshiEntity);
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    ToastUtil.showToast(context, getResources().getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getResources().getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    private void toggleAuto() {
        if (autoEntity == null) {
            ToastUtil.showToast(context, getResources().getString(R.string.wait));
            return;
        }
        final MessageDialog dialog = new MessageDialog(this);
        // Both the wording and the action follow autoEntity.status when the button is tapped,
        // which is the value last loaded from the server.
        dialog.setMessage("确定要" + (autoEntity.status > 0 ? "停止" : "开始") + "自动投注吗？")
                .setButtons(new DialogButton(getString(R.string.cancel), null),
                        new DialogButton(getString(R.string.sure),
                                context.getResources().getColor(R.color.soft),
                                new ClickListener() {
                                    @Override
                                    public void onClick() {
                                        dialog.dismiss();
                                        // A status of 0 or below takes the start path; a positive
                                        // status submits -1.
                                        if (autoEntity.status <= 0) {
                                            // beginMoshiId is set by setBeginMoshi, either from
                                            // endRefreshLoad or from the picker, so 0 or below
                                            // means no start mode has been chosen.
                                            if (autoEntity.beginMoshiId <= 0) {
                                                ToastUtil.showToast(context, "请选择开始模式");
                                            } else {
                                                String qiNumStr = qiCountEdit.getText().toString().trim();
                                                String min = minEdit.getText().toString().trim();
                                                String max = maxEdit.getText().toString().trim();
                                                // Fields are checked in order, period count, then
                                                // minimum, then maximum, and only the first empty
                                                // one is reported.
                                                if (TextUtils.isEmpty(qiNumStr)) {
                                                    ToastUtil.showToast(context, "请填写投注期数");
                                                } else if (TextUtils.isEmpty(min)) {
                                                    ToastUtil.showToast(context, "请填写投注停止最小数量");
                                                } else if (TextUtils.isEmpty(max)) {
                                                    ToastUtil.showToast(context, "请填写投注停止最大数量");
                                                } else {
                                                    // All three values are parsed before any is stored,
                                                    // so a bad entry leaves autoEntity unchanged.
                                                    // Example: "10", "abc", "500" throws at
                                                    // Long.parseLong(min) and only the toast appears.
                                                    try {
                                                        int qiNum = Integer.parseInt(qiNumStr);
                                                        long minValue = Long.parseLong(min);
                                                        long maxValue = Long.parseLong(max);
                                                        autoEntity.qiNum = qiNum;
                                                        autoEntity.douMin = minValue;
                                                        autoEntity.douMax = maxValue;
                                                        submitAuto(1);
                                                    } catch (Exception e) {
                                                        ToastUtil.showToast(context, "请填写正确的数量");
                                                    }
                                                }
                                            }
                                        } else {
                                            // Stopping needs no form input; the request carries
                                            // status -1 and the other values as autoEntity holds
                                            // them.
                                            submitAuto(-1);
                                        }
                                    }
                                }));
        if (!activity.isFinishing() && !dialog.isShowing())
            dialog.show();
    }

    private void submitAuto(final int status) {
        showLoadingDialog(context);
        // Every value is read from autoEntity, so toggleAuto must store the form values before
        // calling this; beginMoshiId is passed in two argument positions.
        RG28SaveAutoRequest request = new RG28SaveAutoRequest(type, autoEntity.beginMoshiId, autoEntity.qiNum, autoEntity.douMin, autoEntity.douMax,autoEntity.beginMoshiId,status);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, BaseResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil.showToast(context, "自动投注已" + (status > 0 ? "开启" : "停止"));
                        // After success both loads run again so the button text and form show the
                        // server's new state, then the com.belnelin.cdy.action_g28_auto_changed
                        // broadcast is sent for any receiver registered for it.
                        onRefresh();
                        sendBroadcast(new Intent("com.belnelin.cdy.action_g28_auto_changed"));
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    ToastUtil.showToast(context, getResources().getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getResources().getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 16448 is handled; any other result is ignored, as is a
        // returned key_type other than 1.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 16448:
                        int typ = data.getIntExtra("com.belnelin.cdy.key_type", 0);
                        if (typ != 1)
                            break;
                        G28MoshiEntity moshiEntity = (G28MoshiEntity) data.getSerializableExtra("com.belnelin.cdy.key_data");
                        G28MoshiEntity nextMoshi = (G28MoshiEntity) data.getSerializableExtra("com.belnelin.cdy.key_data2");
                        // key_direction defaults to 0, so a result without it takes the 0 branch
                        // below.
                        int key_direction = data.getIntExtra("com.belnelin.cdy.key_direction", 0);
                        if (moshiEntity != null) {
                            // Without a second mode the picked one only becomes the start mode on
                            // screen, and nothing is sent until submitAuto. With a second mode the
                            // picked mode's id becomes that mode's winTo for direction 1 or lossTo
                            // for direction 0 and the change is saved; any other direction does
                            // nothing.
                            if (nextMoshi == null) {
                                setBeginMoshi(moshiEntity);
                            } else if (key_direction == 1) {//胜
                                nextMoshi.winTo = moshiEntity.id;
                                saveMoshi(nextMoshi);
                            } else if (key_direction == 0) {//负
                                nextMoshi.lossTo = moshiEntity.id;
                                saveMoshi(nextMoshi);
                            }
                        }
                        break;
                }
                break;
        }
    }
}
