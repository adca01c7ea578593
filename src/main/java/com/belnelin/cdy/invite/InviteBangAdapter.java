/*
 * Shows a ranked list of InviteBangEntity rows, each with a user ID, an earned amount and a rank
 * marker. onCreateViewHolder builds a BangHolder for view type 0 and looks up its child views
 * once. onBindViewHolder then fills those views from the base adapter's items list by position.
 * The rank shown therefore comes from the row's position, not from any field of the entity. Other
 * view types are created and bound by BaseEntityAdapter.
 */
package com.belnelin.cdy.invite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.invite.InviteBangEntity;

public class InviteBangAdapter extends BaseEntityAdapter<InviteBangEntity> {
    public InviteBangAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the ranked row layout; every other type falls through to the base
        // class.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_invite_bang, parent, false);
            BangHolder viewHolder = new BangHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
            viewHolder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            viewHolder.faceView = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            viewHolder.sortImageView = (ImageView) view.findViewById(R.id.iv_sort);
            viewHolder.sortTextView = (TextView) view.findViewById(R.id.tv_sort);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type were made by the base class, so the base class binds them too.
        if (holder instanceof BangHolder) {
            BangHolder viewHolder = (BangHolder) holder;
            InviteBangEntity entity = items.get(position);
            // This label shows the entity's recomUserId after "ID: ", not a nickname.
            viewHolder.nicknameView.setText("ID: " + entity.recomUserId);
            viewHolder.moneyView.setText("赚" + StringUtil.formatFloat(entity.num, 2) + "元");
            // The avatar is hidden on every bind, so faceView is never loaded in this adapter.
            viewHolder.faceView.setVisibility(View.GONE);
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The first three positions get a medal image and the rest get a number. Both views
            // have their visibility set on each bind because a recycled holder may still be in the
            // other state.
            if (position < 3) {
                viewHolder.sortImageView.setVisibility(View.VISIBLE);
                viewHolder.sortTextView.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        viewHolder.sortImageView.setImageResource(R.mipmap.three_ic_no1);
                        break;
                    case 1:
                        viewHolder.sortImageView.setImageResource(R.mipmap.three_ic_no2);
                        break;
                    case 2:
                        viewHolder.sortImageView.setImageResource(R.mipmap.three_ic_no3);
                        break;
                }
            } else {
                viewHolder.sortImageView.setVisibility(View.GONE);
                viewHolder.sortTextView.setVisibility(View.VISIBLE);
                // The rank is one-based: position 3 shows "4" and position 9 shows "10".
                viewHolder.sortTextView.setText((position + 1) + "");
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Keeps the views found once in onCreateViewHolder so binding does not search the layout
     * again. The outer adapter writes these private fields directly, which Java allows for an
     * inner class.
     */
    public class BangHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView sortImageView;
        private TextView sortTextView;
        private TextView nicknameView;
        private TextView moneyView;
        private SimpleDraweeView faceView;

        public BangHolder(View itemView) {
            super(itemView);
        }
    }
}
