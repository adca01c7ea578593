/*
 * Shows a keypad dialog for editing a whole amount: it starts from the long passed in the intent,
 * lets the user type digits, delete the last digit or scale the amount by a preset multiplier, and
 * returns the final value. Digit and multiplier buttons come from two fixed grids filled in
 * fillAdapters, and their listeners rewrite the text field directly. Confirming parses the field
 * and returns it as key_data with RESULT_OK; cancel goes through onBackPressed with no result set
 * here.
 */
package com.belnelin.cdy.activity.g28;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.adapter.g28.G28RateAdapter;
import com.belnelin.cdy.adapter.g28.InputNumAdapter;
import com.belnelin.cdy.entity.g28.G28InputNumEntity;
import com.belnelin.cdy.entity.g28.G28RateEntity;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class DialogG28RateAndNumActivity extends BaseDialogActivity {
    /**
     * Starting amount from key_data, 0 when absent; it is only used to seed the text field.
     */
    private long value;
    private int type;
    private EditText valueEdit;
    private RecyclerView rvRate;
    private G28RateAdapter rateAdapter;
    private RecyclerView rvNum;
    private InputNumAdapter numAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_g28_rate_and_num);
        getWindow().setGravity(Gravity.CENTER);
        value = getIntent().getLongExtra("com.belnelin.cdy.key_data", 0);
        // Falls back to the field's own initial value, 0, when key_type is absent.
        type = getIntent().getIntExtra("com.belnelin.cdy.key_type", type);
        initView();
        fillAdapters();
    }

    @Override
    protected void initView() {
        super.initView();

        findViewById(R.id.tv_sure).setOnClickListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);

        valueEdit = findViewById(R.id.et_value);
        valueEdit.setText("" + value);

        findViewById(R.id.tv_del).setOnClickListener(this);

        rvRate = findViewById(R.id.rv_rate);
        // Four columns hold the seven multiplier entries in two rows, and both scroll directions
        // are turned off so the grid stays fixed.
        rvRate.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvRate.addItemDecoration(new RecyclerDividerDecoration(this, -1, R.drawable.divider_trans_10));
        rateAdapter = new G28RateAdapter(this, rateListener);
        rvRate.setAdapter(rateAdapter);

        rvNum = findViewById(R.id.rv_num);
        // Five columns hold the ten digits, 1 to 9 then 0, in two rows, also with scrolling turned
        // off.
        rvNum.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvNum.addItemDecoration(new RecyclerDividerDecoration(this, -1, R.drawable.divider_trans_10));
        numAdapter = new InputNumAdapter(this, numListener);
        rvNum.setAdapter(numAdapter);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_cancel) {
            onBackPressed();
        } else if (viewId == R.id.tv_del) {
            // Deletes the last character of the trimmed text; an empty field is left as it is.
            String vStr = valueEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(vStr)) {
                valueEdit.setText(vStr.substring(0, vStr.length() - 1));
            }
        } else if (viewId == R.id.tv_sure) {
            String vStr = valueEdit.getText().toString().trim();
            // An empty field is returned as 0 instead of being parsed.
            long amount = 0;
            if (!TextUtils.isEmpty(vStr)) {
                amount = Long.parseLong(vStr);
            }
            Intent intent = new Intent();
            intent.putExtra("com.belnelin.cdy.key_data", amount);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Each label is paired with the factor that rateListener applies; the last entry has factor 0,
     * so it clears the amount.
     */
    private void fillAdapters() {
        List<G28RateEntity> rateList = new ArrayList<>();
        rateList.add(new G28RateEntity("0.5倍", 0.5f));
        rateList.add(new G28RateEntity("0.8倍", 0.8f));
        rateList.add(new G28RateEntity("1.2倍", 1.2f));
        rateList.add(new G28RateEntity("1.5倍", 1.5f));
        rateList.add(new G28RateEntity("2倍", 2f));
        rateList.add(new G28RateEntity("5倍", 5f));
        rateList.add(new G28RateEntity("清零", 0f));
        rateAdapter.setItems(rateList);

        List<G28InputNumEntity> numList = new ArrayList<>();
        numList.add(new G28InputNumEntity(1));
        numList.add(new G28InputNumEntity(2));
        numList.add(new G28InputNumEntity(3));
        numList.add(new G28InputNumEntity(4));
        numList.add(new G28InputNumEntity(5));
        numList.add(new G28InputNumEntity(6));
        numList.add(new G28InputNumEntity(7));
        numList.add(new G28InputNumEntity(8));
        numList.add(new G28InputNumEntity(9));
        numList.add(new G28InputNumEntity(0));
        numAdapter.setItems(numList);
    }

    private G28RateAdapter.RateSelectListener rateListener = new G28RateAdapter.RateSelectListener() {
        @Override
        public void onRateSelected(G28RateEntity selected) {
            // 金额倍率点击
            String vStr = valueEdit.getText().toString();
            // Starts at 1, so pressing any multiplier on an empty field puts 1 in it whatever the
            // factor.
            long amount = 1;
            if (!TextUtils.isEmpty(vStr)) {
                // The product is truncated toward zero: 200 times 0.5 gives 100, 3 times 1.2 gives
                // 3, and factor 0 gives 0.
                amount = (long) (Long.parseLong(vStr) * selected.rate);
            }
            valueEdit.setText("" + amount);
        }
    };

    private InputNumAdapter.InputNumListener numListener = new InputNumAdapter.InputNumListener() {
        @Override
        public void onNumClick(G28InputNumEntity selected) {
            // 数字点击
            String oldStr = valueEdit.getText().toString();
            // A single leading zero is dropped before appending, so a field showing 0 becomes 7
            // when 7 is pressed instead of 07, while 12 followed by 3 becomes 123.
            if (oldStr.startsWith("0")) {
                oldStr = oldStr.substring(1);
            }
            String newStr = oldStr + selected.num;
            valueEdit.setText(newStr);
        }
    };
}
