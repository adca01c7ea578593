/*
 * Lists tasks with a title and subtitle and reports row taps to the ItemClickCallback passed to
 * the constructor. onCreateViewHolder builds type 0 rows and looks up their views once.
 * onBindViewHolder fills the text and sets a click listener that passes the entity and its
 * position to the callback. Other view types go to the base adapter.
 */
package com.belnelin.cdy.star.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.star.TabStarTaskEntity;

public class StarTaskAdapter extends BaseEntityAdapter<TabStarTaskEntity> {

    /**
     * The view fields are assigned by onCreateViewHolder after construction, not by this
     * constructor.
     */
    public class StarTaskHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView subtitleText;
        private TextView titleText;

        public StarTaskHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * May be null, in which case row clicks do nothing.
     */
    private ItemClickCallback listener;

    public StarTaskAdapter(Activity activity, ItemClickCallback l) {
        super(activity);
        listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_star_task_dialog, parent, false);
            holder = new StarTaskHolder(view);

            StarTaskHolder item = (StarTaskHolder) holder;
            item.rootView = view.findViewById(R.id.v_root);
            // The subtitle is shown in the tv_money view and the title in tv_des.
            item.subtitleText = view.findViewById(R.id.tv_money);
            item.titleText = view.findViewById(R.id.tv_des);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StarTaskAdapter.StarTaskHolder) {
            StarTaskAdapter.StarTaskHolder item = (StarTaskAdapter.StarTaskHolder) holder;
            TabStarTaskEntity entity = items.get(position);

            if (StringUtil.isNotEmpty(entity.title)) {
                item.titleText.setText(entity.title);
            }

            // Text and selected state are set only when subTitle is non-empty, and nothing here
            // clears the selected state, so a reused row stays selected.
            if (StringUtil.isNotEmpty(entity.subTitle)) {
                item.subtitleText.setText(entity.subTitle);
                item.subtitleText.setSelected(true);
            }

            // The listener captures the entity and position of this bind, and each bind replaces
            // it, so the callback receives the row's current data.
            item.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.itemOnClickCallback(entity, position);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
