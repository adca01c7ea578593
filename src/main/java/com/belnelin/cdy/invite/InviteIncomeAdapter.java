/*
 * Lists InviteInviterEntity rows, each showing a nickname, a short date-time, a contributed amount
 * and an avatar. onCreateViewHolder inflates item_invite_income for view type 0 and keeps its
 * views in an IncomeHolder. onBindViewHolder reads the entity at the same position from the base
 * adapter's items and fills those views. Any other view type is created and bound by
 * BaseEntityAdapter.
 */
package com.belnelin.cdy.invite;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.invite.InviteInviterEntity;

import java.net.URLDecoder;

public class InviteIncomeAdapter extends BaseEntityAdapter<InviteInviterEntity> {
    public InviteIncomeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_invite_income, parent, false);
            IncomeHolder viewHolder = new IncomeHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
            viewHolder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            viewHolder.faceView = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types come from the base class and are bound there.
        if (holder instanceof IncomeHolder) {
            IncomeHolder viewHolder = (IncomeHolder) holder;
            InviteInviterEntity entity = items.get(position);
            viewHolder.nicknameView.setText(entity.userIdNickName);
            // createTime is formatted by DateUtil.formatShortDateTime, so its expected form is set
            // by that helper.
            viewHolder.timeView.setText(DateUtil.formatShortDateTime(entity.createTime));
            // For the avatar set just after this line, the face URL is percent-decoded before
            // parsing. A null URL is treated as empty and a malformed escape leaves the URL
            // undecoded. Decoding also turns '+' into a space.
            viewHolder.moneyView.setText("贡献" + StringUtil.formatFloat(entity.incomeAll, 2) + "元");
            // 头像
            String faceUrl = entity.userIdFaceUrl == null ? "" : entity.userIdFaceUrl;
            // The single-argument URLDecoder.decode uses the platform default charset. It throws
            // IllegalArgumentException for a bad escape such as "%zz" or a trailing "%", and that
            // exception is caught just below.
            try {
                faceUrl = URLDecoder.decode(faceUrl);
            } catch (IllegalArgumentException e) {
                // keep the raw URL
            }
            // The loader is called on every bind, even for a missing URL, which reaches it as
            // Uri.parse(""). Unlike MyIncomeAdapter, a decode failure still loads the raw string.
            ImageLoader.loadImage(viewHolder.faceView, Uri.parse(faceUrl));
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Keeps the row's views found in onCreateViewHolder so each bind sets them without another
     * lookup.
     */
    public class IncomeHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nicknameView;
        private TextView timeView;
        private TextView moneyView;
        private SimpleDraweeView faceView;

        public IncomeHolder(View itemView) {
            super(itemView);
        }
    }

}
