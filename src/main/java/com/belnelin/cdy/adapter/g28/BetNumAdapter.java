/*
 * Lists the bettable result numbers of a game as rows. Each row shows the number, its odds, the
 * total already bet on it and the user's own stake. onCreateViewHolder builds each row and sets
 * the ball icon once from ballType, then onBindViewHolder fills the row from the G28BetNumEntity
 * at that position. The adapter does not edit stakes itself: a tap on the stake field or on the
 * row goes to the ValueCallback2 given at construction.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.callback.ValueCallback2;
import com.belnelin.cdy.entity.g28.G28BetNumEntity;
import com.belnelin.cdy.manager.AppHelper;

public class BetNumAdapter extends BaseEntityAdapter<G28BetNumEntity> {

    /**
     * Receives both kinds of tap. It is called without a null check, so it must be supplied.
     */
    private ValueCallback2 listener;
    /**
     * Read only when a row view is created, so changing it later does not affect rows already
     * built.
     */
    private int ballType;

    public BetNumAdapter(Activity activity, ValueCallback2 listener, int ballType) {
        super(activity);
        this.listener = listener;
        this.ballType = ballType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets a bet-number row; any other type is created and bound by the base
        // adapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.listitem_g28_bet_num, parent, false);
            BetNumViewHolder viewHolder = new BetNumViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.selectImage = view.findViewById(R.id.iv_select);
            viewHolder.numText = view.findViewById(R.id.tv_num);
            viewHolder.rateText = view.findViewById(R.id.tv_rate);
            viewHolder.douText = view.findViewById(R.id.tv_dou);
            viewHolder.valueEdit = view.findViewById(R.id.et_value);
            viewHolder.ballImage = view.findViewById(R.id.iv_qiu);
            // Set at creation rather than in bind because the icon depends only on ballType, not
            // on the row's data.
            AppHelper.getInstance().setGameIcon(activity, viewHolder.ballImage, ballType);// 设置图标
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BetNumViewHolder) {
            BetNumViewHolder viewHolder = (BetNumViewHolder) holder;
            // A stake of 0 or less shows an empty field rather than "0". The same test drives the
            // selected mark below, so a row looks selected exactly when addDou > 0. For example,
            // addDou 500 shows "500" with the icon selected, and addDou 0 shows a blank,
            // unselected row.
            G28BetNumEntity item = items.get(position);
            // 设置下注金额
            viewHolder.valueEdit.setText(item.addDou > 0 ? "" + item.addDou : "");
            // 设置赔率
            viewHolder.rateText.setText(StringUtil.formatFloat(item.rate, 2));
            // 设置数字
            viewHolder.numText.setText("" + item.num);
            // 当前总注
            viewHolder.douText.setText(StringUtil.formatWan(item.oldDou));

            // 设置下注金额点击事件
            viewHolder.valueEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the field hands the bound position and current stake to the
                    // callback, rather than taking the value from text typed into the EditText.
                    listener.onLongValue(position, item.addDou);
                }
            });
            // 设置整项点击事件
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports only the position; the callback decides what tapping that number
                    // does.
                    listener.onPositionChanged(position);
                }
            });
            // 设置选中状态
            viewHolder.selectImage.setSelected(item.addDou > 0 ? true : false);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The fields are filled by onCreateViewHolder, not by this constructor.
     */
    public class BetNumViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView selectImage;// 选中
        private TextView numText;// 结果编号
        private TextView rateText;// 设置赔率
        private TextView douText;// 当前总注
        private EditText valueEdit;// 下注金额
        private ImageView ballImage;// 彩球

        public BetNumViewHolder(View itemView) {
            super(itemView);

        }
    }

}
