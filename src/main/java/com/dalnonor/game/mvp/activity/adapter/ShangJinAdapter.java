/*
 * Binds one reward tier per ScoreReward, showing the required score, the formatted reward and a
 * claim button. addOnClickListener routes taps on the button to the adapter's child click
 * listener. Both branches set the progress image, button image and enabled state, so a recycled
 * row never keeps a previous tier's claimed look. A received reward disables the button.
 */
package com.dalnonor.game.mvp.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.core.chad.base.BaseViewHolder;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.ScoreReward;
import com.dalnonor.game.utils.MoneyFormat;

import java.util.List;

public class ShangJinAdapter extends BaseQuickAdapter<ScoreReward,BaseViewHolder> {
    public ShangJinAdapter(int layoutResId, List<ScoreReward> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreReward item) {
        ImageView imgProgress = helper.getView(R.id.item_shangjinfragment_progress);
        ImageView img = helper.getView(R.id.item_shangjinfragment_img_isGet);
        TextView tv_title = helper.getView(R.id.item_shangjinfragment_tv_title);
        helper.addOnClickListener(new int[]{R.id.item_shangjinfragment_img_isGet});
        helper.setText(R.id.tv_Reward, MoneyFormat.formatReward(item.getReward()));
        tv_title.setText("游戏内达到" + item.getScore() + "分");
        //已领取的奖励显示为完成状态
        if (item.isReceived()) {
            imgProgress.setImageResource(R.drawable.progress_01_light);
            img.setImageResource(R.drawable.btn_yiwancheng);
            img.setEnabled(false);
        } else {
            imgProgress.setImageResource(R.drawable.item_progressbar_bg);
            img.setImageResource(R.drawable.btn_quwancheng);
            img.setEnabled(true);
        }
    }
}
