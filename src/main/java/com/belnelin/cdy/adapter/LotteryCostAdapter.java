/*
 * Lists lottery cost options with a title, a cash amount and an icon. Tapping a row opens
 * LotteryActivity and passes the tapped entity as an intent extra. Only view type 0 is built here;
 * other types are created and bound by the base adapter.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.account.LotteryActivity;
import com.belnelin.cdy.entity.fina.LotteryCostEntity;

public class LotteryCostAdapter extends BaseEntityAdapter<LotteryCostEntity> {
    public LotteryCostAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final View view = inflater.inflate(R.layout.item_lottery_cost, parent, false);
            LotteryCostViewHolder viewHolder = new LotteryCostViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.titleText = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.douText = (TextView) view.findViewById(R.id.tv_dou);
            viewHolder.iconImage = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LotteryCostViewHolder) {
            LotteryCostViewHolder viewHolder = (LotteryCostViewHolder) holder;
            final LotteryCostEntity item = items.get(position);
            viewHolder.titleText.setText(item.title);
            // The view named douText shows the entity's money value followed by 元, not a bean
            // count.
            viewHolder.douText.setText(item.money + "元");
            // The icon is set again on every bind so a recycled holder shows this option's picture
            // rather than the previous one.
            ImageLoader.loadImage(viewHolder.iconImage, Uri.parse(item.icon));
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item goes under the key com.belnelin.cdy.key_data; because putExtra
                    // accepts the entity, its type must be Serializable or Parcelable.
                    Intent intent = new Intent(activity, LotteryActivity.class);
                    intent.putExtra("com.belnelin.cdy.key_data", item);
                    activity.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class LotteryCostViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleText;
        private TextView douText;
        private SimpleDraweeView iconImage;

        public LotteryCostViewHolder(View itemView) {
            super(itemView);
        }
    }
}
