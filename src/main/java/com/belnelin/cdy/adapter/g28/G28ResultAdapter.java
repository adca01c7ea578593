/*
 * Shows past draw results of a game, one row per round with its round number, the drawn sum and
 * three pairs of tags. For each pair, bind shows exactly one tag from a single G28ResultEntity
 * test: big or small from isBig, single or double from isSingle, and center or side from isCenter.
 * Hidden tags use INVISIBLE rather than GONE, so they keep their space and the columns line up
 * across rows. The ball icon is set once per row view from displayStyle.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28ResultEntity;
import com.belnelin.cdy.manager.AppHelper;

public class G28ResultAdapter extends BaseEntityAdapter<G28ResultEntity> {

    /**
     * Used only to choose the ball icon when a row view is created; it does not change the text or
     * the tags.
     */
    private int displayStyle;// 显示类型

    public G28ResultAdapter(Activity activity, int displayStyle) {
        super(activity);
        this.displayStyle = displayStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets a result row; other types go to the base adapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_g28_ani_statis, parent, false);
            ResultViewHolder viewHolder = new ResultViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.qiText = view.findViewById(R.id.tv_qi);
            viewHolder.numText = view.findViewById(R.id.tv_num);
            viewHolder.bigText = view.findViewById(R.id.tv_big);
            viewHolder.smallText = view.findViewById(R.id.tv_small);
            viewHolder.singleText = view.findViewById(R.id.tv_single);
            viewHolder.doubleText = view.findViewById(R.id.tv_double);
            viewHolder.centerText = view.findViewById(R.id.tv_center);
            viewHolder.sideText = view.findViewById(R.id.tv_side);
            viewHolder.ballImage = view.findViewById(R.id.iv_qiu);
            AppHelper.getInstance().setGameIcon(activity, viewHolder.ballImage, this.displayStyle);// 设置球图标
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultViewHolder) {
            ResultViewHolder viewHolder = (ResultViewHolder) holder;
            // Each pair uses one boolean and its negation, so a row never shows both tags of a
            // pair or neither. For example, isBig() true, isSingle() false and isCenter() false
            // shows big, double and side.
            G28ResultEntity item = items.get(position);
            // 设置期号
            viewHolder.qiText.setText("" + item.qi);
            // 具体结果
            viewHolder.numText.setText("" + item.sumn);
            viewHolder.bigText.setVisibility(item.isBig() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.smallText.setVisibility(!item.isBig() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.singleText.setVisibility(item.isSingle() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.doubleText.setVisibility(!item.isSingle() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.centerText.setVisibility(item.isCenter() ? View.VISIBLE : View.INVISIBLE);
            // Written with the branches swapped instead of with "!", which gives the same
            // either-or result as the pairs above.
            viewHolder.sideText.setVisibility(item.isCenter() ? View.INVISIBLE : View.VISIBLE);
        } else {
            // Holders of other types were made by the base adapter and are bound by it.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * item view 容器类
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView qiText;// 期号
        private TextView numText;// 结果编号
        private TextView bigText;// 大
        private TextView smallText;// 小
        private TextView singleText;// 单
        private TextView doubleText;// 双
        private TextView centerText;// 中
        private TextView sideText;// 边
        private ImageView ballImage;// 彩球

        public ResultViewHolder(View itemView) {
            super(itemView);

        }
    }

}
