/*
 * Lists each number of a moshi with an amount field, a selection mark and multiplier buttons.
 * Every tap is sent back through ValueCallback2, and the adapter never changes the entity itself.
 * The callback is keyed in two ways: the amount field and the row tap pass the adapter position,
 * while the multiplier buttons pass the entity's num. The shown amount and the mark come only from
 * entity.dou at bind time, so the caller has to update the entities and rebind before a change
 * appears.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.callback.ValueCallback2;
import com.belnelin.cdy.entity.g28.G28MoshiNumEntity;
import com.belnelin.cdy.manager.AppHelper;

public class G28MoshiNumAdapter extends BaseEntityAdapter<G28MoshiNumEntity> {
    private ValueCallback2 listener;
    private int betType;

    public G28MoshiNumAdapter(Activity activity, ValueCallback2 listener, int betType) {
        super(activity);
        this.listener = listener;
        // betType chooses the ball icon that is set once on each created holder.
        this.betType = betType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.listitem_g28_moshi_num, parent, false);
                MoshiNumHolder holder = setCommonValues(new MoshiNumHolder(itemView), itemView);
                holder.ballIcon = (ImageView) itemView.findViewById(R.id.iv_qiu);
                AppHelper.getInstance().setGameIcon(activity, holder.ballIcon, betType);
                return holder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MoshiNumHolder) {
            final MoshiNumHolder moshiNumHolder = (MoshiNumHolder) holder;
            final G28MoshiNumEntity entity = items.get(position);
            moshiNumHolder.numText.setText("" + entity.num);
            // A dou of 0 or below shows an empty field rather than "0". For example, dou 500 shows
            // "500" and dou 0 shows "".
            moshiNumHolder.valueInput.setText(entity.dou > 0 ? "" + entity.dou : "");
            // A tap on the field does not edit anything here. It hands the row position and the
            // current dou to onLongValue, so the caller supplies the new amount.
            moshiNumHolder.valueInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and entity are captured at bind time, so if items move without a
                    // rebind, the callback gets the old index.
                    listener.onLongValue(position, entity.dou);
                }
            });
            moshiNumHolder.halfText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The four multiplier buttons differ only in the factor sent with entity.num:
                    // 0.5, 2, 5 or 10.
                    listener.onFloatValue(entity.num, 0.5f);
                }
            });
            moshiNumHolder.rate2Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFloatValue(entity.num, 2f);
                }
            });
            moshiNumHolder.rate5Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFloatValue(entity.num, 5f);
                }
            });
            moshiNumHolder.rate10Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFloatValue(entity.num, 10f);
                }
            });
            moshiNumHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere else on the row reports only its bound position.
                    listener.onPositionChanged(position);
                }
            });
            // The mark is selected exactly when dou is positive, the same test that makes the
            // amount field non-empty.
            moshiNumHolder.selectIcon.setSelected(entity.dou > 0);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Looks up the root, the mark, the amount field and the five text views, and returns the same
     * holder with its subtype kept.
     */
    private <T extends MoshiNumHolder> T setCommonValues(T holder, View itemView) {
        holder.rootView = itemView.findViewById(R.id.v_root);
        holder.selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        holder.valueInput = (EditText) itemView.findViewById(R.id.et_value);
        holder.numText = (TextView) itemView.findViewById(R.id.tv_num);
        holder.halfText = (TextView) itemView.findViewById(R.id.tv_half);
        holder.rate2Text = (TextView) itemView.findViewById(R.id.tv_rate2);
        holder.rate5Text = (TextView) itemView.findViewById(R.id.tv_rate5);
        holder.rate10Text = (TextView) itemView.findViewById(R.id.tv_rate10);
        return holder;
    }

    /**
     * ballIcon is set only when the holder is created, while every other view is filled by
     * setCommonValues.
     */
    public class MoshiNumHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView selectIcon;
        EditText valueInput;
        TextView numText;
        TextView halfText;
        TextView rate2Text;
        TextView rate5Text;
        TextView rate10Text;
        private ImageView ballIcon;

        public MoshiNumHolder(View itemView) {
            super(itemView);
        }
    }

}
