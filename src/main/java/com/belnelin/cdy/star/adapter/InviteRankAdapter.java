/*
 * Lists invite-ranking entries, each showing a user ID, an earned amount and a rank marker.
 * onCreateViewHolder inflates type 0 rows and fills the holder's view references once.
 * onBindViewHolder then reads the item at the position and fills those views, leaving other view
 * types and holders to the base adapter. The rank shown is derived from the position alone, so the
 * order of items is the ranking order on screen.
 */
package com.belnelin.cdy.star.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.invite.InviteBangEntity;

public class InviteRankAdapter extends BaseEntityAdapter<InviteBangEntity> {

    /**
     * The view fields stay null until onCreateViewHolder assigns them, so this holder is only
     * usable when created through that method.
     */
    public class InviteRankHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView sortIcon;
        private TextView sortText;
        private TextView nicknameText;
        private TextView moneyText;

        public InviteRankHolder(View itemView) {
            super(itemView);
        }
    }

    public InviteRankAdapter(Activity activity) {
        super(activity);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_star, parent, false);
            holder = new InviteRankHolder(view);

            // View lookups happen once per created row rather than on every bind.
            InviteRankHolder item = (InviteRankHolder) holder;
            item.rootView = view.findViewById(R.id.v_root);
            item.nicknameText = view.findViewById(R.id.tv_nickname);
            item.moneyText = view.findViewById(R.id.tv_money);
            item.sortIcon = view.findViewById(R.id.iv_sort);
            item.sortText = view.findViewById(R.id.tv_sort);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InviteRankHolder) {
            InviteRankHolder item = (InviteRankHolder) holder;
            InviteBangEntity entity = items.get(position);
            item.nicknameText.setText("ID: " + entity.recomUserId);
            item.moneyText.setText("赚了" + StringUtil.formatFloat(entity.num, 2) + "元");
            item.rootView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                }
            });

            // The first three positions swap the number for an icon; both views get an explicit
            // visibility in each branch because a reused row may have been bound by the other
            // branch.
            if(position < 3) {
                item.sortIcon.setVisibility(View.VISIBLE);
                item.sortText.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        item.sortIcon.setImageResource(R.mipmap.star_ic_no1);
                        break;
                    case 1:
                        item.sortIcon.setImageResource(R.mipmap.star_ic_no2);
                        break;
                    case 2:
                        item.sortIcon.setImageResource(R.mipmap.star_ic_no3);
                        break;
                    default:break;
                }
            } else {
                item.sortIcon.setVisibility(View.GONE);
                item.sortText.setVisibility(View.VISIBLE);
                // Position 3 shows "4"; appending the empty string makes the value a String, since
                // passing a bare int to setText would be treated as a resource id.
                item.sortText.setText(position + 1 + "");
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
