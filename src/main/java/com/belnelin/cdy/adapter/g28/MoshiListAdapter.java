/*
 * Lists saved betting modes with their name and total stake, and lets the user delete or edit each
 * one. A tap on delete passes the row entity to MoshiActionListener.onDelete. A tap on the row
 * starts G28MoshiEditActivity directly with the mode id and page type, without asking for a
 * result, so this adapter does not change the list after an edit.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.g28.G28MoshiEditActivity;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28MoshiEntity;

public class MoshiListAdapter extends BaseEntityAdapter<G28MoshiEntity> {

    /**
     * Must be supplied, because onDelete is called on it without a check.
     */
    private MoshiActionListener listener;

    /**
     * Forwarded as the key_type extra when the edit screen is opened.
     */
    private int pageType;

    public MoshiListAdapter(Activity activity, MoshiActionListener listener, int pageType) {
        super(activity);
        this.listener = listener;
        this.pageType = pageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets a mode row; other types go to the base adapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_g28_moshi, parent, false);
            MoshiListViewHolder viewHolder = new MoshiListViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.nameText = view.findViewById(R.id.tv_name);
            viewHolder.douText = view.findViewById(R.id.tv_dou);
            viewHolder.deleteText = view.findViewById(R.id.tv_del);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoshiListViewHolder) {
            MoshiListViewHolder viewHolder = (MoshiListViewHolder) holder;
            // sumIn is shown through StringUtil.formatWan, the same formatter the bet-number list
            // uses for its totals.
            G28MoshiEntity item = items.get(position);
            // 设置名字
            viewHolder.nameText.setText(item.modelName);
            // 设置总金额
            viewHolder.douText.setText(StringUtil.formatWan(item.sumIn));

            // 删除点击
            viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击回调
                    listener.onDelete(item);
                }
            });

            // 摸式点击
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转摸式编辑界面
                    Intent intent = new Intent(activity, G28MoshiEditActivity.class);
                    // The editor receives only the id and page type, not the entity, so it must
                    // find the mode by id.
                    intent.putExtra("com.belnelin.cdy.key_data", item.id);
                    intent.putExtra("com.belnelin.cdy.key_type", pageType);
                    activity.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class MoshiListViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView nameText;// 摸式名字
        private TextView douText;// 总金额
        private TextView deleteText;// 删除

        public MoshiListViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Implemented by the screen that hosts the list; each method receives the row's entity.
     */
    public interface MoshiActionListener {
        void onItemSelect(G28MoshiEntity item);

        void onDelete(G28MoshiEntity item);
    }

}
