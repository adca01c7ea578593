/*
 * Binds one game row per DaBangGame, with icon, name, player count, prize pool, a live countdown
 * and the user's rank. Each countdown is a CountDownTimer stored both in counters and as a tag on
 * its TextView, so a recycled row can cancel its old timer before starting a new one. Call
 * cancelTimers when the list goes away to stop the timers still held in counters.
 */
package com.dalnonor.game.mvp.activity.adapter;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.core.chad.base.BaseViewHolder;
import com.dalnonor.game.R;
import com.dalnonor.game.sdk.DaBangGame;
import com.dalnonor.game.sdk.ImageUrls;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.utils.MoneyFormat;
import com.dalnonor.game.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class DaBangGameAdapter extends BaseQuickAdapter<DaBangGame, BaseViewHolder> {

    /**
     * Every timer started by convert; a timer leaves the list when its row is rebound.
     */
    private List<CountDownTimer> counters = new ArrayList<>();

    public DaBangGameAdapter(int layoutResId, List<DaBangGame> data) {
        super(layoutResId, data);
    }

    /**
     * 取消所有的计数器
     */
    public void cancelTimers() {
        // Stops each timer in counters so no tick keeps updating a row after the list is gone.
        for (CountDownTimer timer : counters) {
            timer.cancel();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final DaBangGame item) {
        ImageView imgDaBangGameIcon = helper.getView(R.id.img_dabang_game_icon);
        ImageLoader.load(imgDaBangGameIcon, ImageUrls.resolve(item.getGameHomeIcon()));

        helper.setText(R.id.tv_title, item.getGameName());
        helper.setText(R.id.playingGame_Count, String.valueOf(item.getPlayingUserCount()));
        final TextView tvGiftCount = helper.getView(R.id.tv_jiangchi);
        final TextView countDownTime = helper.getView(R.id.tv_countdown);
        tvGiftCount.setText(MoneyFormat.formatReward(item.getGlobalTotalReward()));
        // The view id itself is used as the tag key. A recycled row still carries its previous
        // timer, which is cancelled, dropped from counters and has its text cleared here.
        Object oldCounter = countDownTime.getTag(R.id.tv_countdown);
        if (oldCounter instanceof CountDownTimer) {
            ((CountDownTimer) oldCounter).cancel();
            counters.remove(oldCounter);
            countDownTime.setTag(R.id.tv_countdown, null);
            countDownTime.setText("");
        }
        // A new timer starts only when the text is empty. That holds after the clearing above, or
        // if the layout gives this view no initial text.
        if (StringUtils.isEmpty(countDownTime.getText().toString())) {
            long remainTime = item.getRealTimeLeft() * 1000L;
            countDownTime.setText("倒计时：" + TimeFormatter.format(remainTime));
            // The left time is in seconds. For example, 90 becomes 90000 ms and ticks every 1000
            // ms, and onFinish shows all zeros.
            CountDownTimer counter = new CountDownTimer(item.getRealTimeLeft() * 1000L , 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countDownTime.setText("倒计时：" + TimeFormatter.format(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    countDownTime.setText("倒计时：00:00:00");
                }
            };
            counter.start();
            counters.add(counter);
            countDownTime.setTag(R.id.tv_countdown, counter);
        }

        // A rank of exactly 9999 shows the unranked label instead of a number.
        if (item.getMyRank() == 9999) {
            helper.setText(R.id.tv_ranking, "-未上榜-");
        } else {
            helper.setText(R.id.tv_ranking, "我的排名:" + item.getMyRank());
        }
    }
}
