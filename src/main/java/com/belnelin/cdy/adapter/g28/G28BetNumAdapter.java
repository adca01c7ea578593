/*
 * Lists every number of one bet, each with its rate, its oldDou amount and its payout, for the
 * G28MyBetEntity passed in at construction. onCreateViewHolder inflates the row and sets the ball
 * icon from type. onBindViewHolder fills the texts from the entity at the position and reads myBet
 * to choose the payout text. Rows of any view type other than 0 are created and bound by
 * BaseEntityAdapter.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28BetNumEntity;
import com.belnelin.cdy.entity.g28.G28MyBetEntity;
import com.belnelin.cdy.manager.AppHelper;

public class G28BetNumAdapter extends BaseEntityAdapter<G28BetNumEntity> {
    private G28MyBetEntity myBet;
    private int type;

    public G28BetNumAdapter(Activity activity, G28MyBetEntity myBet, int type) {
        super(activity);
        this.myBet = myBet;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.listitem_g28_mylist_detail, parent, false);
                // setCommonValues binds the shared text views. The icon is set here, at creation,
                // because type is fixed for the adapter, so a rebind never needs to change it.
                BetNumHolder holder = setCommonValues(new BetNumHolder(itemView), itemView);
                holder.ballIcon = (ImageView) itemView.findViewById(R.id.iv_qiu);
                AppHelper.getInstance().setGameIcon(activity, holder.ballIcon, type);
                return holder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BetNumHolder) {
            final BetNumHolder betNumHolder = (BetNumHolder) holder;
            final G28BetNumEntity entity = items.get(position);
            // The rate is formatted to two decimal places by StringUtil.formatFloat.
            betNumHolder.rateText.setText(StringUtil.formatFloat(entity.rate, 2));
            betNumHolder.numText.setText(entity.num + "");
            betNumHolder.inText.setText(StringUtil.formatLong(entity.oldDou));
            // Only the row whose num equals the bet's sumn shows myBet.sumOut, and every other row
            // shows "0". For example, with sumn 13, row 13 shows the payout and rows 0 and 27 show
            // 0.
            betNumHolder.outText.setText(myBet.sumn == entity.num ? StringUtil.formatLong(myBet.sumOut) : "0");
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The method is generic so that a BetNumHolder subtype comes back with its own type. It fills
     * the root and the four text views and returns the same holder.
     */
    private <T extends BetNumHolder> T setCommonValues(T holder, View itemView) {
        holder.rootView = itemView.findViewById(R.id.v_root);
        holder.rateText = (TextView) itemView.findViewById(R.id.tv_rate);
        holder.numText = (TextView) itemView.findViewById(R.id.tv_num);
        holder.inText = (TextView) itemView.findViewById(R.id.tv_in);
        holder.outText = (TextView) itemView.findViewById(R.id.tv_out);
        return holder;
    }

    /**
     * ballIcon is assigned only in onCreateViewHolder and is not read again during binding.
     */
    public class BetNumHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView rateText;
        TextView numText;
        TextView inText;
        TextView outText;
        private ImageView ballIcon;

        public BetNumHolder(View itemView) {
            super(itemView);
        }
    }

}
