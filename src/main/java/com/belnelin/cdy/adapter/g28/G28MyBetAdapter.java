/*
 * Lists the user's bets, one row per period, showing qi, the sumn result and the sumIn and sumOut
 * totals. A tap on a row opens G28MyListDetailActivity. The type given at construction sets the
 * ball icon on each created holder and is also sent with the intent, so the detail screen receives
 * the same game type.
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
import com.belnelin.cdy.activity.g28.G28MyListDetailActivity;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28MyBetEntity;
import com.belnelin.cdy.manager.AppHelper;

public class G28MyBetAdapter extends BaseEntityAdapter<G28MyBetEntity> {
    private int type;
    public G28MyBetAdapter(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.listitem_g28_mylist, parent, false);
                MyBetHolder holder = setCommonValues(new MyBetHolder(itemView), itemView);
                holder.ballIcon = (ImageView) itemView.findViewById(R.id.iv_qiu);
                // The icon is set once per holder because type never changes for the adapter.
                AppHelper.getInstance().setGameIcon(activity, holder.ballIcon, type);
                return holder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyBetHolder) {
            final MyBetHolder myBetHolder = (MyBetHolder) holder;
            final G28MyBetEntity entity = items.get(position);
            myBetHolder.nameText.setText(entity.qi + "");
            myBetHolder.numText.setText(entity.sumn + "");
            myBetHolder.inText.setText(StringUtil.formatLong(entity.sumIn));
            myBetHolder.outText.setText(StringUtil.formatLong(entity.sumOut));
            // The click handler is replaced on each bind, so a recycled row always opens the
            // entity it currently shows.
            myBetHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, G28MyListDetailActivity.class);
                    // The whole entity goes into the Intent, so G28MyBetEntity must be
                    // Serializable or Parcelable. The detail screen gets it under the key_data key
                    // and the game type under key_type.
                    intent.putExtra("com.belnelin.cdy.key_data", entity);
                    intent.putExtra("com.belnelin.cdy.key_type", type);
                    activity.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Fills the root and the four text views of a new holder and returns it with its subtype kept.
     */
    private <T extends MyBetHolder> T setCommonValues(T holder, View itemView) {
        holder.rootView = itemView.findViewById(R.id.v_root);
        holder.nameText = (TextView) itemView.findViewById(R.id.tv_name);
        holder.numText = (TextView) itemView.findViewById(R.id.tv_num);
        holder.inText = (TextView) itemView.findViewById(R.id.tv_in);
        holder.outText = (TextView) itemView.findViewById(R.id.tv_out);
        return holder;
    }

    /**
     * The root view carries the click handler, while ballIcon is set only in onCreateViewHolder.
     */
    public class MyBetHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameText;
        TextView numText;
        TextView inText;
        TextView outText;
        private ImageView ballIcon;

        public MyBetHolder(View itemView) {
            super(itemView);
        }
    }

}
