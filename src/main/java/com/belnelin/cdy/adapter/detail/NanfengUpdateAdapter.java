/*
 * Shows game entries as rows with an image and a name, routes a tap by the entry's type, and then
 * reports the tap to an ActionCallback given at construction. onCreateViewHolder builds an
 * UpdateViewHolder for view type 0, and onBindViewHolder binds the item at the position through
 * that holder. The holder stores the bound entity so its click handler can read the type.
 */
package com.belnelin.cdy.adapter.detail;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.GameEntityCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class NanfengUpdateAdapter extends BaseEntityAdapter<NanfengGaneCommenEntity> {
    /**
     * Set once in the constructor; it may be null, and then taps only do the type routing.
     */
    private ActionCallback callback;
    public GameEntityCallback listener;

    public NanfengUpdateAdapter(Activity activity, ActionCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs only for holders of other types, so rows of this layout get none
        // of it, unlike the other adapters in this package.
        if (holder instanceof UpdateViewHolder) {
            ((UpdateViewHolder) holder).bind(items.get(position), position);
        } else super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_nanfeng_detail_update, parent, false);
            return new UpdateViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class UpdateViewHolder extends PagerViewHolder {
        private SimpleDraweeView image;
        private View rootView;
        private TextView nameView;
        private NanfengGaneCommenEntity entity;


        public UpdateViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            rootView = itemView.findViewById(R.id.v_root);
            rootView.setOnClickListener(this);
        }

        @Override
        public void bind(Object object, int position) {
            if (object == null) {
                return;
            }
            entity = (NanfengGaneCommenEntity) object;
            // An empty icon clears the image. An empty name leaves the view as it was, so a
            // recycled row can keep the previous entity's text.
            if (StringUtil.isNotEmpty(entity.icon)) {
                ImageLoader.loadImage(image, Uri.parse(entity.icon));
            } else {
                image.setImageURI((Uri) null);
            }
            if (StringUtil.isNotEmpty(entity.game)) {
                nameView.setText(entity.game);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.v_root && entity != null) {
                // Type 2 opens the pass screen, type 1 calls openNanfengDaBang with 0, and any
                // other type goes to the listener if one is set.
                if (entity.type == 2) {
                    ActivityLauncher.openNanfengChuanguan(activity, entity);
                } else if (entity.type == 1) {
                    ActivityLauncher.openNanfengDaBang(activity, entity, 0);
                } else if (listener != null) {
                    listener.onGameEntity(entity);
                }
                // onConfirm runs after the routing for every tap on a bound row, whichever branch
                // was taken, even when no listener handled it.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        }
    }

    /**
     * Replaces the fallback listener for types other than 1 and 2; onClick reads the field on each
     * tap, so a change applies to the next tap.
     */
    public void setListener(GameEntityCallback listener) {
        this.listener = listener;
    }
}
