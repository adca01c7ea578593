/*
 * Lists game periods, showing a live countdown for periods not yet drawn and the result for drawn
 * ones, and a tap opens either the betting screen or the period winners screen. Binding a row with
 * a negative sumn shows the guessing view and registers its holder in pendingHolders.
 * refreshCountdown then rewrites the countdown text of every registered holder from its entity's
 * endMillis, so the caller must invoke it repeatedly, for example from a timer. clearPending must
 * run before the first such bind, because pendingHolders starts null and onBindViewHolder iterates
 * it without a check.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.g28.G28BetActivity;
import com.belnelin.cdy.activity.g28.G28QiWinnerActivity;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28ResultEntity;
import com.belnelin.cdy.manager.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class G28ResultAdapter2 extends BaseEntityAdapter<G28ResultEntity> {
    private int type;
    /**
     * The number of seconds before the end at which betting closes. It is read once at
     * construction, so a changed setting only affects a new adapter.
     */
    private int stopBetSeconds;
    // holders of rows not yet drawn, whose countdown is updated by refreshCountdown()
    private List<ResultHolder> pendingHolders;

    /**
     * Starts a new empty list and drops every registered holder. It also has to run when the items
     * are replaced, because each registered holder's index points into the current items.
     */
    public void clearPending() {
        this.pendingHolders = new ArrayList<>();
    }

    public G28ResultAdapter2(Activity activity, int type) {
        super(activity);
        this.type = type;
        // getTouCloseTime is looked up per game type, and the value feeds the betting-closed
        // threshold in refreshCountdown.
        stopBetSeconds = AppHelper.getInstance().getTouCloseTime(type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.listitem_g28_result, parent, false);
                ResultHolder holder = setCommonValues(new ResultHolder(itemView), itemView);
                holder.ballIcon = (ImageView) itemView.findViewById(R.id.iv_qiu);
                // The icon depends only on the fixed type, so it is set once per created holder.
                AppHelper.getInstance().setGameIcon(activity, holder.ballIcon, type);
                return holder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultHolder) {
            final ResultHolder resultHolder = (ResultHolder) holder;
            final G28ResultEntity entity = items.get(position);
            resultHolder.qiText.setText(entity.qi + "");
            resultHolder.kTimeText.setText(entity.kTime);
            // The index is set before the search below, which refreshCountdown then reads. A
            // recycled holder that is already pending matches itself and is not added a second time.
            resultHolder.setItemIndex(position);
            // A negative sumn marks a period with no result yet. A sumn of 0 or more is the drawn
            // sum, shown in sumnText.
            if (entity.sumn < 0) {
                boolean inexist = false;
                // Skips the add when this holder is already pending, so rebinding the same holder
                // does not duplicate it.
                for (ResultHolder holder1 : pendingHolders) {
                    if (holder1 == resultHolder) {
                        inexist = true;
                        break;
                    }
                }
                if (!inexist) {
                    pendingHolders.add(resultHolder);
                }
                // Undrawn rows show the guessing view and the time-left label and hide the detail
                // and number views; the else branch reverses all four.
                resultHolder.jingcaiView.setVisibility(View.VISIBLE);
                resultHolder.detailView.setVisibility(View.GONE);
                resultHolder.numberView.setVisibility(View.GONE);
                resultHolder.timeLeftLabel.setVisibility(View.VISIBLE);
            } else {
                resultHolder.jingcaiView.setVisibility(View.GONE);
                resultHolder.detailView.setVisibility(View.VISIBLE);
                resultHolder.numberView.setVisibility(View.VISIBLE);
                resultHolder.timeLeftLabel.setVisibility(View.GONE);
                resultHolder.sumnText.setText(entity.sumn + "");
            }
            resultHolder.outText.setText(StringUtil.formatLong(entity.sumOut));
            resultHolder.inText.setText(StringUtil.formatLong(entity.sumIn));
            resultHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same sumn test picks the target at click time. An undrawn period sends
                    // the whole entity to G28BetActivity, a drawn one sends only qiId to
                    // G28QiWinnerActivity, and both also receive type.
                    if (entity.sumn < 0) {
                        //跳转投注页面
                        Intent intent = new Intent(activity, G28BetActivity.class);
                        intent.putExtra("com.belnelin.cdy.key_data", entity);
                        intent.putExtra("com.belnelin.cdy.key_type", type);
                        activity.startActivity(intent);
                    } else {
                        //开奖页面
                        Intent intent = new Intent(activity, G28QiWinnerActivity.class);
                        intent.putExtra("com.belnelin.cdy.key_data", entity.qiId);
                        intent.putExtra("com.belnelin.cdy.key_type", type);
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * For each pending holder, reads the entity at its stored index and turns the time left into
     * whole seconds. With stopBetSeconds 30: 45,900 ms left gives 45 and shows the seconds text,
     * 25,000 ms gives 25 and shows the betting-closed text, and 800 ms gives 0 and shows the
     * drawing text. While pendingHolders is null, the method does nothing.
     */
    public void refreshCountdown() {
        if (pendingHolders != null) {
            for (ResultHolder holder : pendingHolders) {
                G28ResultEntity entity = items.get(holder.getItemIndex());
                // Integer division truncates toward zero, so any time under one second, including
                // up to a second past the end, gives 0.
                long secs = (entity.endMillis - System.currentTimeMillis()) / 1000;
                String timeText = "" + secs + "秒";
                // The secs <= 0 test comes first, so the drawing text wins over the betting-closed
                // text, and a stopBetSeconds of 0 or less never shows the betting-closed text.
                if (secs <= 0) {
                    timeText = "正在开奖";
                } else if (secs <= stopBetSeconds) {
                    timeText = "停止投注";
                }
                holder.timeLeftText.setText(timeText);
            }
        }
    }

    /**
     * Looks up every text and container view the binding uses and returns the same holder with its
     * subtype kept.
     */
    private <T extends ResultHolder> T setCommonValues(T holder, View itemView) {
        holder.rootView = itemView.findViewById(R.id.v_root);
        holder.qiText = (TextView) itemView.findViewById(R.id.tv_qi);
        holder.kTimeText = (TextView) itemView.findViewById(R.id.tv_ktime);
        holder.timeLeftText = (TextView) itemView.findViewById(R.id.tv_timeleft);
        holder.outText = (TextView) itemView.findViewById(R.id.tv_my_out);
        holder.inText = (TextView) itemView.findViewById(R.id.tv_my_in);
        holder.timeLeftLabel = (TextView) itemView.findViewById(R.id.tv_timeleft);
        holder.numberView = itemView.findViewById(R.id.v_number);
        holder.jingcaiView = itemView.findViewById(R.id.tv_jingcai);
        holder.detailView = itemView.findViewById(R.id.ll_detail);
        holder.sumnText = (TextView) itemView.findViewById(R.id.tv_sumn);
        return holder;
    }

    /**
     * The holder stores its own item index because refreshCountdown runs outside binding and needs
     * it to find the entity behind each pending holder.
     */
    public class ResultHolder extends RecyclerView.ViewHolder {
        private int position;
        View rootView;
        View numberView;
        View jingcaiView;
        View detailView;
        TextView qiText;
        TextView timeLeftText;
        TextView kTimeText;
        TextView inText;
        TextView outText;
        TextView timeLeftLabel;
        TextView sumnText;
        private ImageView ballIcon;

        public ResultHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called on every bind, so after recycling the index always names the row the holder now
         * shows.
         */
        public void setItemIndex(int position) {
            this.position = position;
        }

        public int getItemIndex() {
            return position;
        }
    }

}
