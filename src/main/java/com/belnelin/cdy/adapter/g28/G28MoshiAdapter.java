/*
 * Shows each G28MoshiEntity as a grid button labelled with its modelName and reports a tap through
 * the MoshiListAdapter.MoshiActionListener given at construction. View type 0 builds the button
 * holder, and every other type, in both creation and binding, goes to BaseEntityAdapter. The
 * adapter keeps no selection of its own.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28MoshiEntity;

public class G28MoshiAdapter extends BaseEntityAdapter<G28MoshiEntity> {
    private MoshiListAdapter.MoshiActionListener listener;

    /**
     * listener is called on every tap without a null check, so it must be non-null before any row
     * can be tapped.
     */
    public G28MoshiAdapter(Activity activity, MoshiListAdapter.MoshiActionListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.griditem_g28_way, parent, false);
                ButtonHolder buttonHolder = new ButtonHolder(itemView);
                buttonHolder.button = (TextView) itemView.findViewById(R.id.tv_btn);
                return buttonHolder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ButtonHolder) {
            ButtonHolder buttonHolder = (ButtonHolder)holder;
            final G28MoshiEntity entity = items.get(position);
            buttonHolder.button.setText(entity.modelName);
            // The click listener is replaced on each bind, so a recycled button always reports the
            // entity of the row it currently shows.
            buttonHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelect(entity);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class ButtonHolder extends RecyclerView.ViewHolder {
        private TextView button;
        public ButtonHolder(View itemView) {
            super(itemView);
        }
    }

}
