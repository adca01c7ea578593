/*
 * Shows game entries as rows with an image, a name, a description and a background taken from
 * seven shapes, and passes taps to a GameEntityCallback. onCreateViewHolder builds a
 * TimeViewHolder for view type 0, and onBindViewHolder binds the item at the position and then
 * calls the base binding. Each bind asks the adapter for a new background index. The index lives
 * in currentIndex and is shared by all rows, so the shape follows the order of binds, not the
 * positions.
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
import com.belnelin.cdy.activity.callback.GameEntityCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

import java.util.Random;

public class NanfengTimeAdapter extends BaseEntityAdapter<NanfengGaneCommenEntity> {
    private int[] backgrounds = new int[]{
            R.drawable.shape_nanfeng_time1,
            R.drawable.shape_nanfeng_time2,
            R.drawable.shape_nanfeng_time3,
            R.drawable.shape_nanfeng_time4,
            R.drawable.shape_nanfeng_time5,
            R.drawable.shape_nanfeng_time6,
            R.drawable.shape_nanfeng_time7
    };
    public GameEntityCallback listener;
    private Random random = new Random();

    /**
     * Index into backgrounds of the last shape handed out; -1 before the first bind, so the first
     * draw always counts as new.
     */
    private int currentIndex = -1;

    public NanfengTimeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimeViewHolder) {
            ((TimeViewHolder) holder).bind(items.get(position), position);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_nanfeng_detail_time_all, parent, false);
            return new TimeViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    // Picks a random background index that differs from the previous one
    private void pickRandomBackground() {
        // A draw equal to currentIndex recurses for a fresh draw; with seven shapes each draw
        // repeats with chance 1/7. At least two entries are needed, since with one every draw
        // would match.
        int newIndex = random.nextInt(backgrounds.length);
        if (currentIndex != newIndex) {
            currentIndex = newIndex;
        } else {
            pickRandomBackground();
        }
    }

    public class TimeViewHolder extends PagerViewHolder {
        private SimpleDraweeView image;
        private View rootView,bgView;
        private TextView nameView,descView;
        private NanfengGaneCommenEntity entity;


        public TimeViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
            descView = (TextView) itemView.findViewById(R.id.tv_des);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            rootView = itemView.findViewById(R.id.v_root);
            rootView.setOnClickListener(this);
            bgView = itemView.findViewById(R.id.ll_bg_time);
        }

        @Override
        public void bind(Object object, int position) {
            if (object == null) {
                return;
            }
            entity = (NanfengGaneCommenEntity) object;
            // An empty name or description leaves the earlier text in place on a recycled row;
            // only the image is cleared when its icon is empty.
            if (StringUtil.isNotEmpty(entity.game)) {
                nameView.setText(entity.game);
            }
            if (StringUtil.isNotEmpty(entity.description)) {
                descView.setText(entity.description);
            }
            if (StringUtil.isNotEmpty(entity.icon)) {
                ImageLoader.loadImage(image, Uri.parse(entity.icon));
            } else {
                image.setImageURI((Uri) null);
            }

            // The background is picked again on every bind, so a row scrolled out and back can
            // come back with a different shape.
            pickRandomBackground();
            bgView.setBackgroundResource(backgrounds[currentIndex]);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.v_root && entity != null) {
                // Taps do nothing while no listener is set.
                if (listener != null) {
                    listener.onGameEntity(entity);
                }
            }
        }
    }

    public void setListener(GameEntityCallback listener) {
        this.listener = listener;
    }
}
