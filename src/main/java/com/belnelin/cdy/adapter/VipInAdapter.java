/*
 * Lists VIP privileges, each as a row with an icon, a name and a description. View type 0 rows get
 * a VipInViewHolder whose child views are looked up once at creation. Binding copies the name and
 * context text and hands the parsed iconUrl to ImageLoader for the SimpleDraweeView, while other
 * view types go to the base adapter.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.my.VipInEntity;

public class VipInAdapter extends BaseEntityAdapter<VipInEntity> {

    private Activity mActivity;

    public VipInAdapter(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View v = inflater.inflate(R.layout.item_vip_in, parent, false);
                VipInViewHolder vh = new VipInViewHolder(v);
                vh.root = v.findViewById(R.id.v_root);
                vh.nameView = (TextView) v.findViewById(R.id.tv_name);
                vh.iconView = (SimpleDraweeView) v.findViewById(R.id.iv_img);
                vh.tipsView = (TextView) v.findViewById(R.id.tv_tips);
                return vh;
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VipInViewHolder) {
            VipInViewHolder vh = (VipInViewHolder) holder;
            VipInEntity entity = items.get(position);
            // Each bind overwrites all three views, so nothing from a recycled row's previous
            // entity remains.
            vh.nameView.setText(entity.name);
            vh.tipsView.setText(entity.context);
            ImageLoader.loadImage(vh.iconView, Uri.parse(entity.iconUrl));
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Holds views found in onCreateViewHolder so binding avoids repeated findViewById calls.
     */
    public class VipInViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView nameView;
        private TextView tipsView;
        private SimpleDraweeView iconView;

        public VipInViewHolder(View itemView) {
            super(itemView);
        }
    }

}
