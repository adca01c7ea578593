/*
 * Lists InviteInviterEntity rows using the same item_my_income layout as MyIncomeAdapter. Each row
 * shows a nickname, a short date-time, the entity's incomeAll prefixed by "+" and an avatar.
 * onCreateViewHolder keeps the views of view type 0 in a MyInviterHolder, and onBindViewHolder
 * fills them from the base adapter's items by position. Other view types are handled by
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

public class MyInviterAdapter extends BaseEntityAdapter<InviteInviterEntity> {
    public MyInviterAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // This reuses the item_my_income layout, so the view IDs looked up below must exist
            // there.
            View view = inflater.inflate(R.layout.item_my_income, parent, false);
            MyInviterHolder viewHolder = new MyInviterHolder(view);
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
        if (holder instanceof MyInviterHolder) {
            MyInviterHolder viewHolder = (MyInviterHolder) holder;
            InviteInviterEntity entity = items.get(position);
            viewHolder.nicknameView.setText(entity.userIdNickName);
            viewHolder.timeView.setText(DateUtil.formatShortDateTime(entity.createTime));
            // For the avatar set just after this line, the face URL is percent-decoded before
            // parsing. A null URL clears the avatar; a malformed escape no longer throws.
            // '+' is kept as '+'.
            viewHolder.moneyView.setText("+" + StringUtil.formatFloat(entity.incomeAll, 2) + "元");
            // 头像
            if (entity.userIdFaceUrl != null) {
                // Uri.decode replaces percent escapes but does not turn '+' into a space. So
                // "a+b%20c" becomes "a+b c", where URLDecoder in the other adapters gives "a b c".
                ImageLoader.loadImage(viewHolder.faceView, Uri.parse(Uri.decode(entity.userIdFaceUrl)));
            } else {
                // The cast selects the Uri overload of setImageURI, since a bare null would also
                // match the String overload. Clearing the image matters because holders are
                // recycled and would otherwise keep an earlier row's avatar.
                viewHolder.faceView.setImageURI((Uri) null);
            }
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
     * Keeps the row's views found once at creation so binding only sets their contents.
     */
    public class MyInviterHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nicknameView;
        private TextView timeView;
        private TextView moneyView;
        private SimpleDraweeView faceView;

        public MyInviterHolder(View itemView) {
            super(itemView);
        }
    }
}
