/*
 * Drives an endlessly scrolling strip of game cards from a list of entities and picks a random
 * background on each bind. getItemCount reports Integer.MAX_VALUE and onBindViewHolder wraps the
 * position with a modulo, so the list repeats. setEntities replaces the contents and refreshes the
 * view. The adapter-wide lastIndex is shared by all holders, so each bind draws a background index
 * different from the one the bind before it used. A tap on a card reports the entity to the
 * GameEntityCallback, but only after a check on its url passes.
 */
package com.belnelin.cdy.adapter.detail;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.GameEntityCallback;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public GameEntityCallback listener;
    public List<NanfengGaneCommenEntity> entities;
    /**
     * random and lastIndex belong to the adapter, not to a holder, so "previous" means the latest
     * bind of any card.
     */
    private Random random = new Random();
    /**
     * Starting at -1 lets the first draw accept any index.
     */
    private int lastIndex = -1;
    private int[] backgrounds = {R.drawable.shape_nanfeng_time1, R.drawable.shape_nanfeng_time2, R.drawable.shape_nanfeng_time3, R.drawable.shape_nanfeng_time4, R.drawable.shape_nanfeng_time5, R.drawable.shape_nanfeng_time6, R.drawable.shape_nanfeng_time7};

    public TimeAdapter(Activity activity, GameEntityCallback listener) {
        this.activity = activity;
        this.listener = listener;
        entities = new ArrayList<>();
    }

    /**
     * Every view type gets the same layout and a TimeHolder.
     */
    public PagerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_nanfeng_detail_time, parent, false);
        return new TimeAdapter.TimeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no entities nothing is bound, and the modulo below is never reached with a zero
        // divisor.
        if (entities != null && entities.size() > 0) {
            if (holder instanceof TimeAdapter.TimeHolder) {
                // Wraps the position into the list: with 3 entities, position 7 binds entity 1 (7
                // % 3).
                int pos = position % entities.size();
                ((TimeAdapter.TimeHolder) holder).bind(entities.get(pos), pos);
            }
        }
    }


    /**
     * Fills the adapter's own list, so later changes to the caller's list do not show until the
     * next call; the argument must not be null.
     */
    public void setEntities(List<NanfengGaneCommenEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The fixed huge count makes the strip scroll without end; the real data size only comes
        // in through the modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }


    // picks a random background index different from the previous one
    private void pickRandomBackground() {
        // Draws again by recursion until the index differs from lastIndex. With 7 backgrounds each
        // draw repeats with chance 1/7, so it ends after a few calls.
        int index = random.nextInt(backgrounds.length);
        if (lastIndex != index) {
            lastIndex = index;
        } else {
            pickRandomBackground();
        }

    }

    public class TimeHolder extends PagerViewHolder {
        private SimpleDraweeView iconView;
        private TextView nameText;
        private TextView descText;
        private View rootView;
        private View timeBgView;
        private NanfengGaneCommenEntity entity;

        public TimeHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img);
            descText = itemView.findViewById(R.id.tv_des);
            nameText = itemView.findViewById(R.id.tv_name);
            rootView = itemView.findViewById(R.id.v_root);
            rootView.setOnClickListener(this);
            timeBgView = itemView.findViewById(R.id.ll_bg_time);
        }

        @Override
        public void bind(Object item, int position) {
            if (item != null) {
                entity = (NanfengGaneCommenEntity) item;

                if (StringUtil.isNotEmpty(entity.game)) {
                    nameText.setText(entity.game);
                } else {
                    nameText.setText("");
                }

                if (StringUtil.isNotEmpty(entity.description)) {
                    descText.setText(entity.description);
                } else {
                    descText.setText("");
                }

                if (StringUtil.isNotEmpty(entity.icon)) {
                    ImageLoader.loadImage(iconView, Uri.parse(entity.icon));
                } else {
                    iconView.setImageURI((Uri) null);
                }

                // Must run before the next line, which reads the lastIndex this call just set.
                pickRandomBackground();
                timeBgView.setBackgroundResource(backgrounds[lastIndex]);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.v_root) {
                if (entity != null) {
                    // The listener is called, and then c is called with the url, only when b
                    // returns true for the url; otherwise the tap does nothing.
                    if (com.cmcm.cmgame.a_2.b(entity.url)) {
                        if (listener != null) {
                            listener.onGameEntity(entity);
                        }
                        com.cmcm.cmgame.a_2.c(entity.url);
                    }

                }

            }

        }
    }

}
