/*
 * Shows cash-out options in two card styles: view type 0 uses CashChoiseViewHolder, view type 32
 * uses ChoiseOneViewHolder, and other types go to BaseEntityAdapter. Both cards pick their labels
 * from the option's id (0, 7 or anything else). Both show a cashback label only when
 * firstWithdrawReward is above zero. On type 0 cards, tapping an option with a positive id makes
 * it the only selected one, redraws the list and reports it to the listener. An id of 0 or below
 * reports it and opens the screen from ActivityLauncher.openOneCash instead. Type 32 cards only
 * report the tap.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.fina.CashChoiseEntity;
import com.belnelin.cdy.manager.ActivityLauncher;

public class CashChoiseAdapter extends BaseEntityAdapter<CashChoiseEntity> {

    private CashChoiseListener listener;
    public CashChoiseAdapter(Activity activity, CashChoiseListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_cash_choise, parent, false);
            CashChoiseViewHolder holder = new CashChoiseViewHolder(itemView);
            holder.container = (RelativeLayout) itemView.findViewById(R.id.re_layout);
            holder.descText = (TextView) itemView.findViewById(R.id.tv_des);
            holder.rootView = itemView.findViewById(R.id.v_root);
            holder.moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            holder.tipsImage = (ImageView) itemView.findViewById(R.id.iv_tips);
            holder.returnCashText = (TextView) itemView.findViewById(R.id.tv_return_cash);

            // Draws the amount in bold through the text paint instead of a bold typeface.
            holder.moneyText.getPaint().setFakeBoldText(true);
            viewHolder = holder;
        }else  if (viewType == 32) {
            View itemView = inflater.inflate(R.layout.item_cash_choise_one, parent, false);
            ChoiseOneViewHolder holder = new ChoiseOneViewHolder(itemView);
            holder.rootView = itemView.findViewById(R.id.v_root);
            holder.moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            holder.descText = (TextView) itemView.findViewById(R.id.tv_des);
            holder.tagText = (TextView) itemView.findViewById(R.id.tv_tag);
            holder.returnCashText = (TextView) itemView.findViewById(R.id.tv_return_cash);

            holder.moneyText.getPaint().setFakeBoldText(true);
            viewHolder = holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CashChoiseViewHolder) {
            final CashChoiseViewHolder viewHolder = (CashChoiseViewHolder) holder;
            final CashChoiseEntity choise = items.get(position);
            // A null entry is skipped entirely, leaving the recycled card's previous texts and
            // listener in place.
            if(choise != null){
                // The description label depends only on the id: 0, 7 and every other id each get a
                // fixed text.
                if(choise.id == 0){
                    viewHolder.descText.setText("不限次数");
                }else if(choise.id == 7){
                    viewHolder.descText.setText("首次提现");
                }else{
                    viewHolder.descText.setText("无门槛");
                }
                viewHolder.moneyText.setText(choise.title);
                viewHolder.container.setSelected(choise.isSelected());
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is exclusive: every option is cleared, then the one at the
                        // position captured at bind time is set. The listener is called here
                        // without a null check, so it must be set for type 0 cards.
                        if(choise.id > 0) {
                            for (CashChoiseEntity entity : items) {
                                entity.setSelected(false);
                            }
                            items.get(position).setSelected(true);
                            notifyDataSetChanged();
                            listener.onSelect(choise);
                        }else{//点击U业务
                            listener.onSelect(choise);
                            ActivityLauncher.openOneCash(activity);
                        }
                    }
                });
                // The tips icon belongs only to the id 0 option.
                viewHolder.tipsImage.setVisibility(choise.id == 0 ? View.VISIBLE : View.GONE);
                viewHolder.returnCashText.setText("返现" + choise.firstWithdrawReward + "元");
                // A reward of 0 or less hides the label, though its text is still set.
                viewHolder.returnCashText.setVisibility(choise.firstWithdrawReward > 0 ? View.VISIBLE : View.GONE);
            }
        }else  if (holder instanceof ChoiseOneViewHolder) {
            final ChoiseOneViewHolder viewHolder = (ChoiseOneViewHolder) holder;
            final CashChoiseEntity choise = items.get(position);
            // On this card id 7 hides the tag and shows the option's own title as the amount.
            viewHolder.tagText.setVisibility(View.VISIBLE);
            // The visibility reset just above matters because a recycled card may have held the id
            // 7 option, which hides the tag. For id 0 and for other ids this card shows fixed
            // amount texts rather than the option's title.
            if(choise.id == 0){
                viewHolder.tagText.setText("U先提");
                viewHolder.descText.setText("不限次数");
                viewHolder.moneyText.setText("1元");
            }else if(choise.id == 7){
                viewHolder.tagText.setVisibility(View.GONE);
                viewHolder.descText.setText("首次提现");
                viewHolder.moneyText.setText(choise.title);
            }else{
                viewHolder.tagText.setText("每日红包");
                viewHolder.descText.setText("入账微信");
                viewHolder.moneyText.setText("0.5元+");
            }
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the type 0 card, a missing listener here just turns the tap into a
                    // no-op.
                    if(listener != null) {
                        listener.onSelect(choise);
                    }
                }
            });
            viewHolder.returnCashText.setText("返现" + choise.firstWithdrawReward + "元");
            viewHolder.returnCashText.setVisibility(choise.firstWithdrawReward > 0 ? View.VISIBLE : View.GONE);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class CashChoiseViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView descText, moneyText, returnCashText;
        private ImageView tipsImage;
        private RelativeLayout container;

        public CashChoiseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ChoiseOneViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView descText, moneyText, returnCashText, tagText;

        public ChoiseOneViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the tapped option on both card styles.
     */
    public interface CashChoiseListener{
        void onSelect(CashChoiseEntity item);
    }
}
