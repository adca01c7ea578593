package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.my.MsgEntity;

/**
 * Lists messages. Status 0 shows the red dot, type 1 uses news_icon1, and every other type uses
 * news_icon2.
 */
public class MsgAdapter extends BaseEntityAdapter<MsgEntity> {
    private OnMsgActionListener listener;

    public MsgAdapter(Activity activity, OnMsgActionListener listener) {
        super(activity);
        this.listener = listener;
    }

    public interface OnMsgActionListener {
        void onMsgClick(MsgEntity item, int position);

        void onMsgLongPress(MsgEntity item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_msg, parent, false);
            MsgViewHolder viewHolder = new MsgViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.titleText = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.timeText = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.contentText = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.typeIcon = (ImageView) view.findViewById(R.id.iv_type);
            viewHolder.redDot = view.findViewById(R.id.v_msg_red);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MsgViewHolder) {
            MsgViewHolder viewHolder = (MsgViewHolder) holder;
            final MsgEntity item = items.get(position);
            viewHolder.titleText.setText(item.title);
            viewHolder.timeText.setText(item.createTime);
            viewHolder.contentText.setText(item.content);
            // INVISIBLE rather than GONE keeps the dot's space, so the row layout is the same
            // whether or not the dot shows.
            viewHolder.redDot.setVisibility(item.status == 0 ? View.VISIBLE : View.INVISIBLE);
            viewHolder.typeIcon.setImageResource(item.type == 1 ? R.mipmap.news_icon1 : R.mipmap.news_icon2);
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time. Code that uses it to change the
                    // list should rebind after inserts or removals.
                    listener.onMsgClick(item, position);
                }
            });
            viewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onMsgLongPress(item);
                    // Returning false leaves the long press unhandled, so lifting the finger can
                    // also fire the click listener.
                    return false;
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class MsgViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleText;
        private TextView timeText;
        private TextView contentText;
        private ImageView typeIcon;
        private View redDot;

        public MsgViewHolder(View itemView) {
            super(itemView);
        }
    }
}
