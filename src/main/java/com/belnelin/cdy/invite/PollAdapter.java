/*
 * Feeds a RecyclerView a list of InvitePollEntity comments that appears endless. getItemCount
 * reports Integer.MAX_VALUE, and onBindViewHolder maps each position back onto the entity list
 * with a modulo, so the entries repeat in a loop. setEntities replaces that list and redraws. Each
 * row shows the entity's comment beside one fixed mipmap image.
 */
package com.belnelin.cdy.invite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.invite.InvitePollEntity;

import java.util.ArrayList;
import java.util.List;

public class PollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    public Activity activity;
    public List<InvitePollEntity> entities;

    public PollAdapter(Activity activity) {
        this.activity = activity;
        entities = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses item_invite_poll, so every holder here is a
        // PollHolder.
        View view = inflater.inflate(R.layout.item_invite_poll, parent, false);
        PollHolder viewHolder = new PollHolder(view);
        viewHolder.rootView = view.findViewById(R.id.v_root);
        viewHolder.textView = (TextView) view.findViewById(R.id.tv_text);
        viewHolder.faceView = (SimpleDraweeView) view.findViewById(R.id.iv_face);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PollHolder) {
            // Until entities are set the list is empty and binding is skipped, which leaves the
            // row's views as inflated or as last bound. This check also prevents a modulo by zero
            // on the next line.
            if (entities != null && entities.size() > 0) {
                PollHolder viewHolder = (PollHolder) holder;
                // Positions wrap around the list: with 3 entities, position 7 binds entity 7 % 3 =
                // 1.
                InvitePollEntity entity = entities.get(position % entities.size());
                viewHolder.textView.setText(entity.comment);
                // 头像
                ImageLoader.loadImage(viewHolder.faceView, DisplayUtil.getResourceUri(activity, R.mipmap.cdy_logo));
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show. A null argument makes addAll throw NullPointerException after the old entries have
     * already been cleared.
     */
    public void setEntities(List<InvitePollEntity> list) {
        entities.clear();
        entities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on entities, so rows are reported even while the
        // list is empty.
        return Integer.MAX_VALUE;
    }

    /**
     * Keeps the views looked up once in onCreateViewHolder so each wrapped position can be bound
     * quickly.
     */
    public class PollHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView textView;
        private SimpleDraweeView faceView;

        public PollHolder(View itemView) {
            super(itemView);
        }
    }
}
