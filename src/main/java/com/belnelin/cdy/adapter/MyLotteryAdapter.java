/*
 * Lists the user's lottery records with a title, a time and a status label. Status 0 is shown as
 * 待审核 in a soft colour with no button. Any other status is shown as 已发放 in gray with a 提取卡密 button
 * that opens DialogCopyKamiActivity with the record. Rows whose view type is not 0 are created and
 * bound by the base adapter.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.account.DialogCopyKamiActivity;
import com.belnelin.cdy.entity.fina.MyLotteryListEntity;

public class MyLotteryAdapter extends BaseEntityAdapter<MyLotteryListEntity> {
    public MyLotteryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final View view = inflater.inflate(R.layout.item_my_lottery, parent, false);
            MyLotteryViewHolder viewHolder = new MyLotteryViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.titleText = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.statusText = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.timeText = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.buttonText = (TextView) view.findViewById(R.id.tv_btn);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyLotteryViewHolder) {
            MyLotteryViewHolder viewHolder = (MyLotteryViewHolder) holder;
            final MyLotteryListEntity item = items.get(position);
            viewHolder.titleText.setText(item.title);

            if (item.status == 0) {
                viewHolder.statusText.setText("待审核");
                viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.soft));

                viewHolder.buttonText.setVisibility(View.GONE);
                // The listener is cleared as well as the button hidden, because holders are
                // recycled. A holder last bound to an issued record would otherwise keep that
                // record's click handler.
                viewHolder.buttonText.setOnClickListener(null);
            } else {
                viewHolder.statusText.setText("已发放");
                viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.gray));

                // Visibility and text are set again on every issued bind, because the same holder
                // may have been hidden by a pending row before.
                viewHolder.buttonText.setVisibility(View.VISIBLE);
                viewHolder.buttonText.setText("提取卡密");
                viewHolder.buttonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record is passed whole under the com.belnelin.cdy.key_data extra
                        // key, the same key the lottery cost list uses.
                        Intent intent = new Intent(activity, DialogCopyKamiActivity.class);
                        intent.putExtra("com.belnelin.cdy.key_data", item);
                        activity.startActivity(intent);
                    }
                });
            }
            // The time is set after the status branch, so it applies to both states.
            viewHolder.timeText.setText(item.createTime);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class MyLotteryViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleText;
        private TextView statusText;
        private TextView timeText;
        private TextView buttonText;

        public MyLotteryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
