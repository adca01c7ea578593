/*
 * Binds SignFiveListEntity items into RecyclerView rows: view type 0 inflates item_sign_five into
 * a FiveSignViewHolder, and any other type is left to BaseEntityAdapter. Each holder keeps the
 * entity it last bound, fills title, description, reward and logo from it, and when its root
 * layout is tapped passes that entity's jumpData to ActivityLauncher.
 */
package com.belnelin.cdy.sign15.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.sign15.entity.SignFiveListEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class FiveSignListAdapter extends BaseEntityAdapter<SignFiveListEntity> {

    public FiveSignListAdapter(final Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new FiveSignViewHolder(inflater.inflate(R.layout.item_sign_five, parent, false));
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders created by the superclass for other view types are bound by the superclass as
        // well.
        if (holder instanceof FiveSignViewHolder) {
            ((FiveSignViewHolder)holder).bindData(items.get(position),position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class FiveSignViewHolder extends PagerViewHolder {
        private int position;
        private TextView descText;
        private SignFiveListEntity entity;
        private TextView titleText;
        private TextView rewardText;
        private SimpleDraweeView logoImage;
        private LinearLayout rootLayout;
        public FiveSignViewHolder(View itemView) {
            super(itemView);
            this.descText = itemView.findViewById(R.id.tv_des);
            this.titleText = itemView.findViewById(R.id.tv_title);
            this.rewardText = itemView.findViewById(R.id.tv_price);
            this.logoImage = itemView.findViewById(R.id.img);
            this.rootLayout = itemView.findViewById(R.id.v_root);
            // The reward text gets the Din typeface once per holder, not on each bind.
            AppHelper.getInstance().setDinTypeface(activity, rewardText);
            // The holder itself is the click listener, so taps arrive in onClick below.
            rootLayout.setOnClickListener(this);
        }

        @Override
        public void bindData(Object o,int position) {
            // A null item leaves the holder's previous entity and views as they were.
            if (o == null) {
                return;
            }
            // position is stored, but a tap uses only the entity.
            this.position = position;
            entity = (SignFiveListEntity) o;
            // An empty title, description or logo clears that view, so a recycled row does not
            // keep the previous item's text or image.
            if (StringUtil.isNotEmpty(entity.title)) {
                titleText.setText(entity.title);
            } else {
                titleText.setText("");
            }
            if (StringUtil.isNotEmpty(entity.describle)) {
                descText.setText(entity.describle);
            } else {
                descText.setText("");
            }
            // The reward always gets a leading plus sign, e.g. a reward of 5 shows as +5.
            rewardText.setText("+"+entity.reward);
            if (StringUtil.isNotEmpty(entity.logo)) {
                ImageLoader.loadImage(logoImage, Uri.parse(entity.logo));
            } else {
                logoImage.setImageURI((Uri) null);
            }

        }

        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.v_root:
                    // Taps before the first bind, while entity is still null, do nothing.
                    if (entity != null) {
                        ActivityLauncher.jumpByJson(activity, entity.jumpData,"");
                    }
                    break;
            }
        }
    }
}
