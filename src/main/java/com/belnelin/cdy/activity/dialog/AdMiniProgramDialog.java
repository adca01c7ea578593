/*
 * Shows a non-cancelable-free popup with the mini-program trial reward and today's trial count,
 * switching between an "info" and a "no info" panel. initData finds the views, sizes two
 * background layouts from the screen width, and fills the texts from the AdVideoEntity held by the
 * base class. Tapping the main layout closes it.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.entity.AdVideoEntity;
import com.jaltetix.comm_dealer.util.DisplayUtil;

/**
 * 小程序广告试玩次数弹窗
 */
public class AdMiniProgramDialog extends BaseDialog {

    private LinearLayout mainLayout;
    private LinearLayout bgLayout2, bgLayout3;
    private LinearLayout noInfoLayout, infoLayout;
    private TextView numText1, numText2;
    private TextView priceText;

    public AdMiniProgramDialog(Activity activity, int extra, ReloadCallback callback, AdVideoEntity adVideoEntity) {
        super(activity, extra, callback, adVideoEntity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_xiaochengxu_dialog;
    }

    @Override
    public void initData() {
        priceText = (TextView) findViewById(R.id.tv_price);
        mainLayout = (LinearLayout) findViewById(R.id.ll1);
        noInfoLayout = (LinearLayout) findViewById(R.id.ll_no_info);
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);

        // Width for the third background: screen width minus 126 dp. For example, a 1080 px screen
        // at density 3 gives 1080 - 378 = 702, so bgLayout3 becomes 702 by 318*702/250 = 892 px,
        // using integer division.
        int ratioY = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 126);
        bgLayout2 = (LinearLayout) findViewById(R.id.ll_bg2);
        int width2 = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 66);
        // Height keeps a 318:310 ratio to width. For example, 1080 - 198 = 882 gives 318*882/310 =
        // 904 px.
        DisplayUtil.setViewSize(activity, bgLayout2, width2, 318 * width2 / 310);
        bgLayout3 = (LinearLayout) findViewById(R.id.ll_bg3);
        DisplayUtil.setViewSize(activity, bgLayout3, ratioY, 318 * ratioY / 250);

        mainLayout.setOnClickListener(this);
        numText1 = (TextView) findViewById(R.id.tv_num1);
        numText2 = (TextView) findViewById(R.id.tv_num2);

        // With no entity, both panels keep their layout visibility and the texts stay empty.
        if (adVideo != null) {
            // When the limit is reached (for example 3 of 3), only the no-info panel shows. Below
            // the limit, only the info panel shows.
            if (adVideo.todayCount >= adVideo.count) {
                infoLayout.setVisibility(View.GONE);
                noInfoLayout.setVisibility(View.VISIBLE);
            } else {
                infoLayout.setVisibility(View.VISIBLE);
                noInfoLayout.setVisibility(View.GONE);
            }

            // The "" prefix turns the numeric reward into a String, so setText does not treat it
            // as a resource id.
            priceText.setText("" + adVideo.reward);
            numText1.setText("今日试玩" + adVideo.todayCount + "/" + adVideo.count + "次");
            numText2.setText("今日试玩" + adVideo.todayCount + "/" + adVideo.count + "次");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll1:
                dismiss();
                break;
        }
    }
}
