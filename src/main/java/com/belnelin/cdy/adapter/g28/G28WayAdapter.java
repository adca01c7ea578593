/*
 * Shows each G28WayEntity as a grid button labelled with its text. The button's selected state
 * reflects whether checkNums is null, and a tap is reported through the WaySelectListener given at
 * construction. Selection changes only through rebinding after the listener updates the entities.
 * View type 0 builds the button, and other types go to BaseEntityAdapter.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28WayEntity;

public class G28WayAdapter extends BaseEntityAdapter<G28WayEntity> {
    private WaySelectListener listener;

    public G28WayAdapter(Activity activity, WaySelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.griditem_g28_way, parent, false);
                WayHolder holder = new WayHolder(itemView);
                holder.button = (TextView) itemView.findViewById(R.id.tv_btn);
                return holder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WayHolder) {
            WayHolder wayHolder = (WayHolder)holder;
            final G28WayEntity entity = items.get(position);
            wayHolder.button.setText(entity.text);
            // The button is selected exactly when checkNums is null, so an entity with any
            // non-null checkNums, even an empty one, shows as unselected.
            wayHolder.button.setSelected(entity.checkNums == null);
            // The listener is replaced on each bind, so a recycled button reports its current
            // entity.
            wayHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onWaySelected(entity);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class WayHolder extends RecyclerView.ViewHolder {
        private TextView button;
        public WayHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The callback receives the tapped entity itself, whose checkNums decides how that row shows
     * after a rebind.
     */
    public interface WaySelectListener {
        public void onWaySelected(G28WayEntity entity);
    }

}
