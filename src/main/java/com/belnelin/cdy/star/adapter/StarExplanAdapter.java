/*
 * Lists explanatory title and description pairs. Type 0 rows are inflated from
 * item_star_explan_dialog and their text views are looked up once in onCreateViewHolder.
 * onBindViewHolder copies each entity's title and content into them, and other view types go to
 * the base adapter.
 */
package com.belnelin.cdy.star.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.star.TabStarExplanEntity;

public class StarExplanAdapter extends BaseEntityAdapter<TabStarExplanEntity> {

    /**
     * The view fields are assigned by onCreateViewHolder after construction, not by this
     * constructor.
     */
    public class StarExplanHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleText;
        private TextView contentText;

        public StarExplanHolder(View itemView) {
            super(itemView);
        }
    }

    public StarExplanAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_star_explan_dialog, parent, false);
            holder = new StarExplanHolder(view);

            StarExplanHolder item = (StarExplanHolder) holder;
            item.rootView = view.findViewById(R.id.v_root);
            item.titleText = view.findViewById(R.id.tv_title);
            // The entity's content is shown in the tv_des view.
            item.contentText = view.findViewById(R.id.tv_des);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StarExplanAdapter.StarExplanHolder) {
            StarExplanAdapter.StarExplanHolder item = (StarExplanAdapter.StarExplanHolder) holder;
            TabStarExplanEntity entity = items.get(position);
            // Each field is written only when non-empty, so a reused row keeps its previous title
            // or content when the new entity lacks one.
            if (StringUtil.isNotEmpty(entity.title)) {
                item.titleText.setText(entity.title);
            }
            if (StringUtil.isNotEmpty(entity.content)) {
                item.contentText.setText(entity.content);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
