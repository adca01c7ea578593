/*
 * Lists InviteIncomeEntity rows, each showing a nickname, a short date-time, an amount prefixed by
 * "+" and an avatar. View type 0 is inflated from item_my_income into a MyIncomeHolder, whose
 * views are looked up once. onBindViewHolder fills them from the base adapter's items at the same
 * position. parseFaceUri turns the stored face URL into the Uri passed to ImageLoader. Other view
 * types go to BaseEntityAdapter.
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
import com.belnelin.cdy.entity.invite.InviteIncomeEntity;

import java.net.URLDecoder;

public class MyIncomeAdapter extends BaseEntityAdapter<InviteIncomeEntity> {
    public MyIncomeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_my_income, parent, false);
            MyIncomeHolder viewHolder = new MyIncomeHolder(view);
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
        // Only holders made here for view type 0 are bound in this branch; the rest go back to the
        // base class.
        if (holder instanceof MyIncomeHolder) {
            MyIncomeHolder viewHolder = (MyIncomeHolder) holder;
            InviteIncomeEntity entity = items.get(position);
            viewHolder.nicknameView.setText(entity.userIdNickName);
            viewHolder.timeView.setText(DateUtil.formatShortDateTime(entity.createTime));
            // For the avatar set just after this line, the face URL is percent-decoded before
            // parsing. A null URL or a malformed escape yields an empty URI, so the default avatar shows.
            // '+' is decoded to a space.
            viewHolder.moneyView.setText("+" + StringUtil.formatFloat(entity.num, 2) + "元");
            // 头像
            ImageLoader.loadImage(viewHolder.faceView, parseFaceUri(entity.userIdFaceUrl));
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
     * Example: "a%20b" becomes a Uri for "a b", while "%zz" or a trailing "%" make URLDecoder
     * throw. That throw gives Uri.EMPTY, whereas InviteIncomeAdapter falls back to the undecoded
     * string on the same error.
     */
    private static Uri parseFaceUri(String url) {
        if (url == null) {
            return Uri.EMPTY;
        }
        try {
            // URLDecoder.decode without a charset argument uses the platform default charset for
            // the escaped bytes.
            return Uri.parse(URLDecoder.decode(url));
        } catch (IllegalArgumentException e) {
            return Uri.EMPTY;
        }
    }

    /**
     * Keeps the views looked up once in onCreateViewHolder; the outer adapter sets their contents
     * on each bind.
     */
    public class MyIncomeHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nicknameView;
        private TextView timeView;
        private TextView moneyView;
        private SimpleDraweeView faceView;

        public MyIncomeHolder(View itemView) {
            super(itemView);
        }
    }
}
