/*
 * Shows a picker dialog that returns either a way entry or one of the user's saved patterns to the
 * caller. In mode 0 it also fills a grid of fixed way entries; in mode 1 that grid is hidden and
 * only the pattern list shows. The pattern list is fetched from the server for the given type on
 * open, with a status view standing in for the list while loading, when empty or after an error.
 * The tapped item is sent back with RESULT_OK, key_type telling the caller which kind it is, and
 * the dialog closes.
 */
package com.belnelin.cdy.activity.g28;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.adapter.g28.G28MoshiAdapter;
import com.belnelin.cdy.adapter.g28.G28WayAdapter;
import com.belnelin.cdy.adapter.g28.MoshiListAdapter;
import com.belnelin.cdy.entity.g28.G28MoshiEntity;
import com.belnelin.cdy.entity.g28.G28WayEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RGetG28MyMoshiRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28MoshiResult;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

public class DialogMoshiActivity extends BaseDialogActivity {
    /**
     * Read from key_data: 0 shows and fills the way grid, 1 hides it.
     */
    private int mode; // 0投注类型
    /**
     * Pattern category, 1 when absent; sent with the list request and passed on to the edit screen
     * when the empty state is tapped.
     */
    private int type;
    /**
     * Passed in under key_data2 and only echoed back unchanged with a selected pattern.
     */
    private G28MoshiEntity moshiEntity;
    /**
     * Read from key_direction, 0 when absent, and likewise echoed back with a selected pattern.
     */
    private int direction; // 方向
    private LinearLayout llWay;
    private RecyclerView rvWay;
    private G28WayAdapter wayAdapter;
    private RecyclerView rvMoshi;
    private G28MoshiAdapter moshiAdapter;
    private ListInitView listInitView;
    private List<G28WayEntity> wayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        type = getIntent().getIntExtra("com.belnelin.cdy.key_type", 1);
        moshiEntity = (G28MoshiEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data2");
        direction = getIntent().getIntExtra("com.belnelin.cdy.key_direction", 0);
        setContentView(R.layout.dialog_g28_moshi);
        initView();
        if (mode == 0)
            fillWayList();
        loadMoshiList();
    }

    @Override
    protected void initView() {
        llWay = findViewById(R.id.ll_way);
        // The way grid and its adapter are only set up outside mode 1, so wayAdapter stays null in
        // mode 1 and fillWayList must not run then.
        if (mode == 1) {
            llWay.setVisibility(View.GONE);
        } else {
            llWay.setVisibility(View.VISIBLE);
            rvWay = findViewById(R.id.rv_way);
            // Six columns, so the 40 entries from fillWayList fill seven rows; scrolling is turned
            // off as in the other grids.
            rvWay.setLayoutManager(new GridLayoutManager(this, 6) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvWay.addItemDecoration(new RecyclerDividerDecoration(this, -1, R.drawable.divider_trans_10));
            wayAdapter = new G28WayAdapter(this, wayListener);
            rvWay.setAdapter(wayAdapter);
        }

        rvMoshi = findViewById(R.id.rv_moshi);
        // Three columns for the saved patterns, with scrolling turned off.
        rvMoshi.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvMoshi.addItemDecoration(new RecyclerDividerDecoration(this, -1, R.drawable.divider_trans_10));
        // The listener type belongs to MoshiListAdapter; its delete callback does nothing here,
        // and only selection returns a result.
        moshiAdapter = new G28MoshiAdapter(this, moshiListener);
        rvMoshi.setAdapter(moshiAdapter);

        listInitView = findViewById(R.id.v_init);
        listInitView.setNothingImg(0);
        listInitView.setNothingText("您还没有模式\n立即添加");
        // Tapping the empty state closes this dialog first and then opens the pattern editor for
        // the same type, so the editor is not stacked on top of this picker.
        listInitView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(context, G28MoshiEditActivity.class);
                intent.putExtra("com.belnelin.cdy.key_type", type);
                startActivity(intent);
            }
        });
        // The error state switches back to loading and repeats the same request.
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listInitView.showState(ListInitView.TYPE_LOADING);
                loadMoshiList();
            }
        });
        // The status view starts in its loading state so it covers the empty grid until
        // loadMoshiList decides which state to show.
        listInitView.showState(ListInitView.TYPE_LOADING);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private G28WayAdapter.WaySelectListener wayListener = new G28WayAdapter.WaySelectListener() {
        @Override
        public void onWaySelected(G28WayEntity selected) {
            // 投注类型被选中
            if (selected != null) {
                // key_type 0 marks a way entry, and key_data is reused for the chosen entity even
                // though on input that key carried the mode.
                Intent intent = new Intent();
                intent.putExtra("com.belnelin.cdy.key_type", 0);
                intent.putExtra("com.belnelin.cdy.key_data", selected);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };

    private MoshiListAdapter.MoshiActionListener moshiListener = new MoshiListAdapter.MoshiActionListener() {
        @Override
        public void onDelete(G28MoshiEntity selected) {
        }

        @Override
        public void onItemSelect(G28MoshiEntity selected) {
            // 模式选中
            if (selected != null) {
                // key_type 1 marks a pattern; the pattern received at launch and the direction go
                // back unchanged alongside the chosen one.
                Intent intent = new Intent();
                intent.putExtra("com.belnelin.cdy.key_type", 1);
                intent.putExtra("com.belnelin.cdy.key_data", selected);
                intent.putExtra("com.belnelin.cdy.key_data2", moshiEntity);
                intent.putExtra("com.belnelin.cdy.key_direction", direction);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };

    /**
     * Builds 40 entries in grid order: a first one labelled 上期 with a null value, then way_0 to
     * way_38, each paired with the wayValues element of the same index.
     */
    private void fillWayList() {
        wayList = new ArrayList<>();
        wayList.add(new G28WayEntity("上期", null));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_0), wayValues[0]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_1), wayValues[1]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_2), wayValues[2]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_3), wayValues[3]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_4), wayValues[4]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_5), wayValues[5]));

        wayList.add(new G28WayEntity(getResources().getString(R.string.way_6), wayValues[6]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_7), wayValues[7]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_8), wayValues[8]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_9), wayValues[9]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_10), wayValues[10]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_11), wayValues[11]));

        wayList.add(new G28WayEntity(getResources().getString(R.string.way_12), wayValues[12]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_13), wayValues[13]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_14), wayValues[14]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_15), wayValues[15]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_16), wayValues[16]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_17), wayValues[17]));

        wayList.add(new G28WayEntity(getResources().getString(R.string.way_18), wayValues[18]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_19), wayValues[19]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_20), wayValues[20]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_21), wayValues[21]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_22), wayValues[22]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_23), wayValues[23]));

        wayList.add(new G28WayEntity(getResources().getString(R.string.way_24), wayValues[24]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_25), wayValues[25]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_26), wayValues[26]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_27), wayValues[27]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_28), wayValues[28]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_29), wayValues[29]));

        wayList.add(new G28WayEntity(getResources().getString(R.string.way_30), wayValues[30]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_31), wayValues[31]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_32), wayValues[32]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_33), wayValues[33]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_34), wayValues[34]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_35), wayValues[35]));

        wayList.add(new G28WayEntity(getResources().getString(R.string.way_36), wayValues[36]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_37), wayValues[37]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.way_38), wayValues[38]));
        // Called from onCreate only after initView, because wayAdapter is created there.
        wayAdapter.setItems(wayList);
    }

    private void loadMoshiList() {
        // Both the global loading indicator and the status view's loading state show during the
        // request; onComplete closes the former.
        showLoading(context);
        // The first request argument is fixed at 0 and the second is the type.
        HttpHelper.sendRequest(new RGetG28MyMoshiRequest(0, type), new JsonResponseHandler(context, G28MoshiResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                G28MoshiResult res = (G28MoshiResult) result;
                if (res != null && res.isSuccess() && res.data != null) {
                    // A successful but empty list shows the empty state with its add link; a list
                    // with items hides the status view and fills the grid.
                    if (res.data.size() > 0) {
                        listInitView.hide();
                        moshiAdapter.setItems(res.data);
                    } else {
                        listInitView.showState(ListInitView.TYPE_NOTHING);
                    }
                } else {
                    // A null result, a failure flag or missing data all land in the error state,
                    // the same as a network failure below.
                    listInitView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                listInitView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

}
