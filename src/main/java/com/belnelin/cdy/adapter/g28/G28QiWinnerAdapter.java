/*
 * Lists the winners of one period, each row showing a nickname with the sumOut and sumIn amounts
 * taken from a G28MyBetEntity. The rows are display-only: no listener and no game icon are set.
 * View type 0 builds these rows, and every other type is left to BaseEntityAdapter.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28MyBetEntity;

public class G28QiWinnerAdapter extends BaseEntityAdapter<G28MyBetEntity> {
    public G28QiWinnerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.item_g28_qi_winner, parent, false);
                // Only the text views are looked up, and no click handler is set on the row at
                // bind time.
                QiWinnerHolder holder = setCommonValues(new QiWinnerHolder(itemView), itemView);
                return holder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QiWinnerHolder) {
            final QiWinnerHolder qiWinnerHolder = (QiWinnerHolder) holder;
            final G28MyBetEntity entity = items.get(position);
            // nickName is shown exactly as stored, with no formatting.
            qiWinnerHolder.nicknameText.setText(entity.nickName);
            // sumOut and sumIn go through StringUtil.formatLong, the same formatting the other
            // lists use for amounts.
            qiWinnerHolder.outText.setText(StringUtil.formatLong(entity.sumOut));
            qiWinnerHolder.inText.setText(StringUtil.formatLong(entity.sumIn));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Fills the root and the three text views and returns the same holder.
     */
    private <T extends QiWinnerHolder> T setCommonValues(T holder, View itemView) {
        holder.rootView = itemView.findViewById(R.id.v_root);
        holder.nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
        holder.inText = (TextView) itemView.findViewById(R.id.tv_in);
        holder.outText = (TextView) itemView.findViewById(R.id.tv_out);
        return holder;
    }

    /**
     * rootView is looked up but not used by any binding shown here.
     */
    public class QiWinnerHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nicknameText;
        TextView inText;
        TextView outText;

        public QiWinnerHolder(View itemView) {
            super(itemView);
        }
    }

}
