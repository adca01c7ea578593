/*
 * Shows game entries as image rows, marks entries of type 1 with a tag icon, and routes a tap by
 * the entry's type. onCreateViewHolder builds a PlayViewHolder for view type 0. onBindViewHolder
 * feeds it the item at the position and then calls the base binding, and the holder keeps the
 * bound entity for its click handler. Taps on other types fall back to the GameEntityCallback set
 * through setListener, which may be null.
 */
package com.belnelin.cdy.adapter.detail;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.GameEntityCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class NanfengPlayAdapter extends BaseEntityAdapter<NanfengGaneCommenEntity> {

    /**
     * Receives taps on entries whose type is neither 1 nor 2; while it is null such taps do
     * nothing.
     */
    public GameEntityCallback listener;

    public NanfengPlayAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlayViewHolder) {
            ((PlayViewHolder) holder).bind(items.get(position), position);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_nanfeng_detail_play, parent, false);
            return new PlayViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    public class PlayViewHolder extends PagerViewHolder {
        private SimpleDraweeView image, iconView;
        private View rootView;
        private NanfengGaneCommenEntity entity;


        public PlayViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            rootView = itemView.findViewById(R.id.v_root);
            rootView.setOnClickListener(this);
        }

        @Override
        public void bind(Object object, int position) {
            if (object == null) {
                return;
            }
            entity = (NanfengGaneCommenEntity) object;
            // An empty icon clears the previous image on a recycled row.
            if (StringUtil.isNotEmpty(entity.icon)) {
                ImageLoader.loadImage(image, Uri.parse(entity.icon));
            } else {
                image.setImageURI((Uri) null);
            }
            // Each non-null bind sets the tag's visibility, so a recycled row does not carry over
            // the previous entry's tag. INVISIBLE keeps the tag's space in the row.
            if (entity.type == 1) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(iconView, DisplayUtil.resourceUri(activity, R.mipmap.ic_nanfeng_tag_chong));
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.v_root && entity != null) {
                // Type 2 opens the pass screen, type 1 calls openNanfengDaBang with 0 as its last
                // argument, and any other type goes to the listener; an entry of type 3 with no
                // listener set does nothing.
                if (entity.type == 2) {
                    ActivityLauncher.openNanfengChuanguan(activity, entity);
                } else if (entity.type == 1) {
                    ActivityLauncher.openNanfengDaBang(activity, entity, 0);
                } else if (listener != null) {
                    listener.onGameEntity(entity);
                }
            }
        }
    }

    public void setListener(GameEntityCallback listener) {
        this.listener = listener;
    }
}
