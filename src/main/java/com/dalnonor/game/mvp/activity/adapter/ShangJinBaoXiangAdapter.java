/*
 * Binds one game card per GameInfo2: icon, name, player count, prize pool and its score-reward
 * tiers. Tier i fills text slot i and box icon i. Boxes for received tiers show open and the rest
 * show grey. The progress bar ends at the value in p for the last received tier.
 */
package com.dalnonor.game.mvp.activity.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.core.chad.base.BaseViewHolder;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.ScoreReward;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.GameInfo2;
import com.dalnonor.game.utils.MoneyFormat;

import java.util.List;

public class ShangJinBaoXiangAdapter extends BaseQuickAdapter<GameInfo2, BaseViewHolder> {


    public ShangJinBaoXiangAdapter(int layoutResId, List<GameInfo2> data) {
        super(layoutResId, data);
    }

    /**
     * 0:10 1:40 2:65 3:100
     */
    @Override
    protected void convert(BaseViewHolder helper, GameInfo2 item) {
        ImageView mImageTubiao = helper.getView(R.id.shangjin_img_tubiao);
        ProgressBar mProgressBar =
                helper.getView(R.id.shangjin_progress);
        ImageView mImageBox1 = helper.getView(R.id.shangjin_img_box1);
        ImageView mImageBox2 =
                helper.getView(R.id.shangjin_img_box2);
        ImageView mImageBox3 = helper.getView(R.id.shangjin_img_box3);
        ImageView mImageBox4 =
                helper.getView(R.id.shangjin_img_box4);
        TextView mTvMoney = helper.getView(R.id.shangjin_tv_money);
        TextView mTvMoney1 = helper.getView(R.id.shangjin_tv_money1);
        TextView mTvMoney2 =
                helper.getView(R.id.shangjin_tv_money2);
        TextView mTvMoney3 = helper.getView(R.id.shangjin_tv_money3);
        TextView mTvMoney4 = helper.getView(R.id.shangjin_tv_money4);

        ImageLoader.load(mImageTubiao, ImageUrls.resolve(item.getGameHomeIcon()));
        helper.setText(R.id.shangjin_tv_title, item.getGameName());
        helper.setText(R.id.shangjin_tv_PeopleNum, item.getPlayingUserCount() + "参与");
        mTvMoney.setText(MoneyFormat.formatReward(item.getGlobalTotalReward()));

        List<ScoreReward> list = item.getScoreRewards();
        TextView[] tvs = {mTvMoney1, mTvMoney2, mTvMoney3, mTvMoney4};
        for (int i = 0; i < list.size(); i++) {
            tvs[i].setText(MoneyFormat.formatScore(list.get(i).getScore()));
        }
        //先将进度条重置一下，防止服用出现问题
        mProgressBar.setProgress(1);
        mProgressBar.setProgress(0);
        //各级进度条的长度
        int[] p = {10, 40, 65, 100};
        //控制宝箱图标的变化
        ImageView[] boxs = {mImageBox1, mImageBox2, mImageBox3, mImageBox4};
        // Tiers are visited in ascending order, so the last received one sets the final progress.
        // For example, if tiers 0 and 2 are received, progress goes to 10 and then 65.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isReceived()) {
                mProgressBar.setProgress(p[i]);
                boxs[i].setImageResource(R.drawable.box_open);
            } else {
                boxs[i].setImageResource(R.drawable.box_hui);
            }
        }

    }
}
