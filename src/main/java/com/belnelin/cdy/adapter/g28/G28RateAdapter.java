/*
 * Shows each G28RateEntity as a grid button labelled with its text and reports a tap through the
 * RateSelectListener given at construction. The adapter keeps no selected state, so any
 * highlighting has to come from the listener rebinding with new entities. View type 0 builds the
 * button, and other types go to BaseEntityAdapter.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28RateEntity;

public class G28RateAdapter extends BaseEntityAdapter<G28RateEntity> {
    private RateSelectListener listener;

    public G28RateAdapter(Activity activity, RateSelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.griditem_g28_rate, parent, false);
                RateHolder holder = new RateHolder(itemView);
                // The button is the only view bound, and it carries both the label and the click.
                holder.button = (TextView) itemView.findViewById(R.id.tv_btn);
                return holder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RateHolder) {
            RateHolder rateHolder = (RateHolder)holder;
            final G28RateEntity entity = items.get(position);
            rateHolder.button.setText(entity.text);
            // The listener is replaced on each bind, so a recycled button reports its current
            // entity.
            rateHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRateSelected(entity);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class RateHolder extends RecyclerView.ViewHolder {
        private TextView button;
        public RateHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The callback receives the tapped entity itself, not its position.
     */
    public interface RateSelectListener {
        public void onRateSelected(G28RateEntity rate);
    }

}
