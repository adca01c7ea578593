/*
 * An activity shown as a dialog that lists up to four task steps. onCreate reads a '|'-separated
 * string from the intent before initView runs. initView splits that string and shows one row per
 * part, with each part parsed as HTML by StringUtil. Tapping either of the two click layouts
 * returns RESULT_OK with an int extra of 1 under the same key, then finishes.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;

public class TaskStepDialog extends BaseDialogActivity {
    public ImageView faceImage;
    public LinearLayout clickLayout,clickLayout1;
    private LinearLayout stepRow1, stepRow2, stepRow3, stepRow4;
    private TextView stepText1, stepText2, stepText3, stepText4;
    public String stepData;
    public String[] steps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_step);
        Intent intent = getIntent();
        // Must be read before initView, which parses it. A missing extra gives null, and then no
        // row visibility is changed.
        stepData = intent.getStringExtra("com.belnelin.cdy.key_data");
        // Called here after the layout is set so that findViewById can find the views.
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        faceImage = (ImageView) findViewById(R.id.img_face);
        clickLayout = (LinearLayout) findViewById(R.id.layout);
        clickLayout.setOnClickListener(this);
        clickLayout1 = (LinearLayout) findViewById(R.id.layout1);
        clickLayout1.setOnClickListener(this);
        // The face image keeps a 270:85 ratio. A scaled width of 540 gives a height of 540 * 85 /
        // 270 = 170.
        int width = DisplayUtil.getScaledWidth((Activity) context, 270);
        DisplayUtil.setViewSize((Activity) context, faceImage, width, width * 85 / 270);
        stepRow1 = (LinearLayout) findViewById(R.id.ll1);
        stepRow2 = (LinearLayout) findViewById(R.id.ll2);
        stepRow3 = (LinearLayout) findViewById(R.id.ll3);
        stepRow4 = (LinearLayout) findViewById(R.id.ll4);
        stepText1 = (TextView) findViewById(R.id.tv1);
        stepText2 = (TextView) findViewById(R.id.tv2);
        stepText3 = (TextView) findViewById(R.id.tv3);
        stepText4 = (TextView) findViewById(R.id.tv4);
        if (StringUtil.isNotEmpty(stepData)) {
            // The pipe is escaped because split takes a regex. "a|b|c" gives three steps. Trailing
            // empty parts are dropped, so "a|b|" gives two.
            steps = stepData.split("\\|");
            switch (steps.length) {
                // Length 0 happens when every part is empty, as with "|", and then all rows are
                // hidden.
                case 0:
                    stepRow1.setVisibility(View.GONE);
                    stepRow2.setVisibility(View.GONE);
                    stepRow3.setVisibility(View.GONE);
                    stepRow4.setVisibility(View.GONE);
                    break;
                // For n parts, rows 1 to n are shown and filled in order, and the later rows are
                // hidden.
                case 1:
                    stepRow1.setVisibility(View.VISIBLE);
                    stepRow2.setVisibility(View.GONE);
                    stepRow3.setVisibility(View.GONE);
                    stepRow4.setVisibility(View.GONE);
                    stepText1.setText(StringUtil.fromHtml(steps[0]));
                    break;
                case 2:
                    stepRow1.setVisibility(View.VISIBLE);
                    stepRow2.setVisibility(View.VISIBLE);
                    stepRow3.setVisibility(View.GONE);
                    stepRow4.setVisibility(View.GONE);
                    stepText1.setText(StringUtil.fromHtml(steps[0]));
                    stepText2.setText(StringUtil.fromHtml(steps[1]));
                    break;
                case 3:
                    stepRow1.setVisibility(View.VISIBLE);
                    stepRow2.setVisibility(View.VISIBLE);
                    stepRow3.setVisibility(View.VISIBLE);
                    stepRow4.setVisibility(View.GONE);
                    stepText1.setText(StringUtil.fromHtml(steps[0]));
                    stepText2.setText(StringUtil.fromHtml(steps[1]));
                    stepText3.setText(StringUtil.fromHtml(steps[2]));
                    break;
                case 4:
                    stepRow1.setVisibility(View.VISIBLE);
                    stepRow2.setVisibility(View.VISIBLE);
                    stepRow3.setVisibility(View.VISIBLE);
                    stepRow4.setVisibility(View.VISIBLE);
                    stepText1.setText(StringUtil.fromHtml(steps[0]));
                    stepText2.setText(StringUtil.fromHtml(steps[1]));
                    stepText3.setText(StringUtil.fromHtml(steps[2]));
                    stepText4.setText(StringUtil.fromHtml(steps[3]));
                    break;
                // Five or more steps hide every row instead of showing the first four.
                default:
                    stepRow1.setVisibility(View.GONE);
                    stepRow2.setVisibility(View.GONE);
                    stepRow3.setVisibility(View.GONE);
                    stepRow4.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout:
            case R.id.layout1:
                Intent intent=new Intent();
                // The result uses the same key as the input string, but carries an int.
                intent.putExtra("com.belnelin.cdy.key_data",1);
                // A caller that started this activity for a result gets RESULT_OK only through
                // these two layouts.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
