/*
 * Edits one stake pattern, in which each position of moshi's number list carries a dou amount,
 * then saves it to the server. onCreate reads the record id and game type, builds three lists and
 * calls onRefresh: id 0 starts from a blank entity, any other id loads the saved pattern. The
 * number, way and rate listeners, plus the results from the two picker dialogs, all change the
 * shared moshi in place and then call refreshView to redraw the sum and rows. save sends the
 * pattern back, broadcasts a change action and closes the screen.
 */
package com.belnelin.cdy.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.adapter.g28.G28MoshiNumAdapter;
import com.belnelin.cdy.adapter.g28.G28RateAdapter;
import com.belnelin.cdy.adapter.g28.G28WayAdapter;
import com.belnelin.cdy.callback.ValueCallback2;
import com.belnelin.cdy.common.BetConstants;
import com.belnelin.cdy.entity.g28.G28MoshiEntity;
import com.belnelin.cdy.entity.g28.G28MoshiNumEntity;
import com.belnelin.cdy.entity.g28.G28RateEntity;
import com.belnelin.cdy.entity.g28.G28WayEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RG28GetLastRequest;
import com.belnelin.cdy.http.request.g28.RGetG28MyMoshiRequest;
import com.belnelin.cdy.http.request.g28.RSaveMoshiRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28MoshiResult;
import com.belnelin.cdy.http.result.g28.G28MyLastQiResult;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class G28MoshiEditActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    /**
     * Game type from the intent (default 1); it goes to the number adapter and to every request.
     */
    private int type;
    /**
     * Id of the pattern being edited; 0 means a new one, which picks the title and skips loading
     * in onRefresh.
     */
    private int dataId;
    /**
     * Row whose amount is being typed in the number dialog; set in onLongValue and read back in
     * onActivityResult.
     */
    private int editIndex = -1;

    private EditText nameEdit;
    private TextView sumText;
    private TextView saveText;
    private RecyclerView wayRecycler;
    private RecyclerView numRecycler;
    private RecyclerView rateRecycler;
    private G28MoshiNumAdapter numAdapter;
    private G28WayAdapter wayAdapter;           //方式列表
    private G28RateAdapter rateAdapter;
    private List<G28WayEntity> wayList;
    private List<G28RateEntity> rateList;
    /**
     * Shared working copy that every listener mutates; refreshView replaces null with a blank
     * entity, so it is non-null once the first refresh has run.
     */
    private G28MoshiEntity moshi;        //模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataId = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        type = getIntent().getIntExtra("com.belnelin.cdy.key_type", 1);
        setContentView(R.layout.activity_g28_moshi_edit);
        onSetupData();
        initWays();
        initRates();
        // Runs the first load by hand; the swipe gesture calls the same method later.
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        titleView = (TitleView) findViewById(R.id.v_title);
        // Title is chosen from dataId: 0 shows the add title, anything else the edit title.
        titleView.setTitle(dataId == 0 ? "添加模式" : "修改模式");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                G28MoshiEditActivity.this.onBackPressed();
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        nameEdit = (EditText) findViewById(R.id.et_name);
        sumText = (TextView) findViewById(R.id.tv_sum_dou);
        saveText = (TextView) findViewById(R.id.tv_save);
        saveText.setOnClickListener(this);

        numRecycler = (RecyclerView) findViewById(R.id.rv_num);
        LinearLayoutManager broadManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        numRecycler.setLayoutManager(broadManager);
        numAdapter = new G28MoshiNumAdapter(this, numListener,type);
        numRecycler.setAdapter(numAdapter);

        wayRecycler = (RecyclerView) findViewById(R.id.rv_way);
        // Six columns with scrolling turned off: initWays and initRates each add exactly six
        // items, so each list shows as one fixed row.
        wayRecycler.setLayoutManager(new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        wayRecycler.addItemDecoration(new RecyclerDividerDecoration(this, -1, R.drawable.divider_trans_10));
        wayAdapter = new G28WayAdapter(this, wayListener);
        wayRecycler.setAdapter(wayAdapter);

        rateRecycler = (RecyclerView) findViewById(R.id.rv_rate);
        rateRecycler.setLayoutManager(new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rateRecycler.addItemDecoration(new RecyclerDividerDecoration(this, -1, R.drawable.divider_trans_10));
        rateAdapter = new G28RateAdapter(this, rateListener);
        rateRecycler.setAdapter(rateAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_save) {
            save();
        }
    }

    /**
     * Callbacks from the number rows. Each edits one entry of moshi's list by position, then
     * redraws.
     */
    private ValueCallback2 numListener = new ValueCallback2() {
        @Override
        public void onPositionChanged(int position) {
            // A tap toggles the row: an empty row gets its default amount from
            // BetConstants.defaultAmounts at the same index, and a filled row is cleared to 0.
            if (moshi.get28List().get(position).dou == 0) {
                moshi.get28List().get(position).dou = BetConstants.defaultAmounts[position];
            } else {
                moshi.get28List().get(position).dou = 0;
            }
            refreshView();
        }

        @Override
        public void onLongValue(int position, long value) {
            // Remembers the row so the value typed in the dialog can be written back to it under
            // request code 16441.
            editIndex = position;
            Intent intent = new Intent(context, DialogG28RateAndNumActivity.class);
            intent.putExtra("com.belnelin.cdy.key_data", value);
            startActivityForResult(intent, 16441);
        }

        @Override
        public void onFloatValue(int position, float value) {
            if (moshi == null) return;
            G28MoshiNumEntity moshiNum = moshi.get28List().get(position);
            if (moshiNum.dou == 0) {
                moshiNum.dou = BetConstants.defaultAmounts[position];
            } else {
                // A filled row is scaled and the result truncated to long, e.g. dou 100 with value
                // 1.5 gives 150, and dou 15 with 0.5 gives 7. An empty row is not scaled; it gets
                // its default amount instead.
                moshiNum.dou = (long) (moshiNum.dou * value);
            }
            refreshView();
        }
    };

    @Override
    public void onRefresh() {
        // A new pattern has nothing to fetch: refreshView creates the blank entity, and the
        // spinner is stopped here because no request will stop it.
        if (dataId == 0) {
            refreshView();
            swipeRefresh.setRefreshing(false);
            return;
        }

        loadMoshi();
    }

    private void loadMoshi() {
        HttpHelper.sendRequest(new RGetG28MyMoshiRequest(dataId,type), new JsonResponseHandler(context, G28MoshiResult.class) {
            @Override
            public void handleResult(BaseResult br) {
                G28MoshiResult result = (G28MoshiResult) br;
                // An empty data list leaves moshi unchanged, and refreshView then fills in a blank
                // entity if moshi is still null.
                if (result != null && result.isSuccess() && result.data != null) {
                    if (result.data.size() > 0) {
                        moshi = result.data.get(0);
                    }
                    refreshView();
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
                // Runs after success or failure alike, so the pull-to-refresh spinner always
                // stops.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void refreshView() {
        if(moshi == null) {
            moshi = new G28MoshiEntity("");
        }
        // The name is only written when the entity has one, so a blank entity does not wipe text
        // the user has already typed.
        if (moshi != null && !TextUtils.isEmpty(moshi.modelName)) {
            nameEdit.setText(moshi.modelName);
        }
        // Sum and rows are both read from moshi, so each listener only has to change dou values
        // and call this method.
        sumText.setText(StringUtil.formatLong(moshi.get28Sum()));
        numAdapter.setItems(moshi.get28List());
    }

    /**
     * Way buttons either open a dialog or overwrite the whole pattern with a preset.
     */
    private G28WayAdapter.WaySelectListener wayListener = new G28WayAdapter.WaySelectListener() {
        @Override
        public void onWaySelected(G28WayEntity way) {
            // The 更多 item carries an empty number array; it opens the full picker under request
            // code 16448 instead of applying a preset.
            if (way.text.equals("更多")) {
                startActivityForResult(new Intent(context, DialogMoshiActivity.class), 16448);
                return;
            }
            // A way labelled 上期 copies the amounts from the player's last round instead of
            // applying checkNums.
            if (way.text.equals("上期")) {
                if (moshi != null) {
                    loadLastMoshi();
                }
                return;
            }
            if (moshi != null) {
                // All rows are cleared first, so only the positions listed in checkNums end up
                // filled, each with its default amount. For example, checkNums {0, 2} leaves rows
                // 0 and 2 at their defaults and every other row at 0.
                for (G28MoshiNumEntity number : moshi.get28List()) {
                    number.dou = 0;
                }
                for (int i = 0; i < way.checkNums.length; i++) {
                    int posi = way.checkNums[i];
                    moshi.get28List().get(posi).dou = BetConstants.defaultAmounts[posi];
                }
                refreshView();
            }
        }
    };

    private G28RateAdapter.RateSelectListener rateListener = new G28RateAdapter.RateSelectListener() {
        @Override
        public void onRateSelected(G28RateEntity rate) {
            if (moshi != null) {
                for (G28MoshiNumEntity number : moshi.get28List()) {
                    // Every row is multiplied and truncated, e.g. 2 times turns 15 into 30 and 0.5
                    // times turns 15 into 7. The 清零 item has rate 0, so it sets every row to 0.
                    number.dou = (long) (number.dou * rate.rate);
                }
                refreshView();
            }
        }
    };

    private void initWays() {
        wayList = new ArrayList<>();
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_0), wayValues[0]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_1), wayValues[1]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_2), wayValues[2]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_3), wayValues[3]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_4), wayValues[4]));
        // Sixth item, with no preset numbers; wayListener matches it by its text.
        wayList.add(new G28WayEntity("更多", new int[0]));
        wayAdapter.setItems(wayList);
    }

    private void initRates() {
        rateList = new ArrayList<>();
        // The label is built by string concatenation, so 0.5 + "倍" reads "0.5倍" and 2 + "倍" reads
        // "2倍".
        rateList.add(new G28RateEntity(0.5 + "倍", 0.5f));
        rateList.add(new G28RateEntity(1.5 + "倍", 1.5f));
        rateList.add(new G28RateEntity(2 + "倍", 2f));
        rateList.add(new G28RateEntity(5 + "倍", 5f));
        rateList.add(new G28RateEntity(10 + "倍", 10f));
        rateList.add(new G28RateEntity("清零", 0));
        rateAdapter.setItems(rateList);
    }

    /**
     * Checks the inputs in order: name, then a loaded entity, then a total above 0. The first
     * failing check shows a toast and stops.
     */
    private void save() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入模式名称");
            return;
        }
        if (moshi == null) {
            ToastUtil.showToast(context, getResources().getString(R.string.wait));
            return;
        }
        if (moshi.get28Sum() <= 0) {
            ToastUtil.showToast(context, "请输入投注数量");
            return;
        }

        showLoadingDialog(context);
        // dataId is sent as well, so 0 asks the server to create a new record and any other id
        // updates that record; the amounts go as the string built by get28NStr.
        HttpHelper.sendRequest(new RSaveMoshiRequest(type, dataId, name, moshi.get28NStr(),moshi.winTo, moshi.lossTo), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult br) {
                if (br != null) {
                    if (br.isSuccess()) {
                        ToastUtil.showToast(context, "已保存");
                        // Tells other screens listening for this action that the saved patterns
                        // changed, before this screen closes.
                        sendBroadcast(new Intent("com.belnelin.cdy.action_g28_moshi_changed"));
                        finish();
                    } else {
                        ToastUtil.showToast(context, br.msg);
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

    private void loadLastMoshi() {
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RG28GetLastRequest(type), new JsonResponseHandler(context, G28MyLastQiResult.class) {
            @Override
            public void handleResult(BaseResult br) {
                G28MyLastQiResult result = (G28MyLastQiResult) br;
                if (result != null) {
                    if (result.isSuccess()) {
                        G28MoshiEntity last = result.data;
                        if (last != null) {
                            // Amounts are copied position by position from the last round into the
                            // current list, leaving the current entity's name and other fields as
                            // they are.
                            if (moshi.get28List() != null) {
                                for (int i = 0; i < moshi.get28List().size(); i++) {
                                    moshi.get28List().get(i).dou = last.get28List().get(i).dou;
                                }
                                refreshView();
                            }
                        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 16441) {
                long value = data.getLongExtra("com.belnelin.cdy.key_data", 0);
                // Writes the typed amount into the row remembered by onLongValue.
                moshi.get28List().get(editIndex).dou = value;
                refreshView();
            } else if (requestCode == 16448) {
                // This local type is the kind of choice made in the picker and hides the game-type
                // field inside this block.
                int type = data.getIntExtra("com.belnelin.cdy.key_type", 0);
                if (type == 0) {
                    G28WayEntity way = (G28WayEntity) data.getSerializableExtra("com.belnelin.cdy.key_data");
                    // A chosen way goes through the same listener as the on-screen buttons, so
                    // presets, 上期 and 更多 behave the same way.
                    wayListener.onWaySelected(way);
                }else if (type == 1) {
                    G28MoshiEntity selected = (G28MoshiEntity) data.getSerializableExtra("com.belnelin.cdy.key_data");
                    if (selected != null && moshi != null) {
                        for (int i = 0; i < moshi.get28List().size(); i++) {
                            // A chosen saved pattern replaces only the amounts, copied by index;
                            // the name being edited stays as it is.
                            moshi.get28List().get(i).dou = selected.get28List().get(i).dou;
                        }
                        refreshView();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
