/*
 * Lists sign-in cards, one card per row, on the same ticket layout the voucher list uses.
 * onBindViewHolder shows an optional date header, fixed title and note texts, status-based colors
 * and stamp, a constant quantity of one, and the trailing hint on the last item. A row tap opens
 * the sign-in plan only while the card's status is 0. Views of that layout with no field here keep
 * whatever the layout inflates with, and other view types go to the base adapter.
 */
package com.belnelin.cdy.adapter.cardticket;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.cardticket.TicketSignEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

public class SignTicketAdapter extends BaseEntityAdapter<TicketSignEntity> {

    public SignTicketAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View v = inflater.inflate(R.layout.item_card_ticket, parent, false);
                SignTicketViewHolder vh = new SignTicketViewHolder(v);
                vh.root = v.findViewById(R.id.v_root);
                vh.topLayout = (LinearLayout) v.findViewById(R.id.layout_top);
                vh.dateView = (TextView) v.findViewById(R.id.tv_date);
                vh.lineView = (View) v.findViewById(R.id.view_line);
                vh.moneyView = (TextView) v.findViewById(R.id.tv_money);
                // Same typeface as the voucher list, set once because the holder keeps this view
                // across rebinds.
                AppHelper.getInstance().setDinTypeface(activity, vh.moneyView);
                vh.titleView = (TextView) v.findViewById(R.id.tv_title);
                vh.noteView = (TextView) v.findViewById(R.id.tv_zhu);
                vh.statusView = (TextView) v.findViewById(R.id.tv_status);
                vh.useImage = (ImageView) v.findViewById(R.id.img_shiyong);
                vh.topLineView = (View) v.findViewById(R.id.view_top);
                vh.moreView = (TextView) v.findViewById(R.id.tv_more);
                vh.tagImage = (ImageView) v.findViewById(R.id.img_tag_quan);
                return vh;
            }
            default:
                break;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SignTicketViewHolder) {
            SignTicketViewHolder vh = (SignTicketViewHolder) holder;
            final TicketSignEntity entity = items.get(position);
            // A null entry binds nothing, leaving the recycled row showing its previous card.
            if (entity==null){
                return;
            }
            if (StringUtil.isNotEmpty(entity.strDate)) {
                vh.topLayout.setVisibility(View.VISIBLE);
                vh.dateView.setText(entity.strDate);
                vh.lineView.setVisibility(View.GONE);
                vh.topLineView.setVisibility(View.VISIBLE);
                // The tag image is selected for any header except the literal 未使用; rows without a
                // header leave it as last bound.
                if (entity.strDate.equals("未使用")){
                    vh.tagImage.setSelected(false);
                }else{
                    vh.tagImage.setSelected(true);
                }
            } else {
                vh.topLineView.setVisibility(View.GONE);
                vh.topLayout.setVisibility(View.GONE);
                vh.lineView.setVisibility(View.VISIBLE);
            }
            vh.noteView.setText("注：可用于签到和补签");
            vh.titleView.setText("签到卡");
            // Only statuses 0 and 1 are handled; any other value keeps the colors and stamp of the
            // row's previous bind.
            switch (entity.ticketStatus) {
                case 0:
                    vh.titleView.setTextColor(activity.getResources().getColor(R.color.black));
                    vh.noteView.setTextColor(activity.getResources().getColor(R.color.commen_666666));
                    vh.moneyView.setTextColor(activity.getResources().getColor(R.color.commen_FF752F));
                    vh.useImage.setVisibility(View.GONE);
                    // Status 0 is the only case that shows the status button.
                    vh.statusView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    vh.titleView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.noteView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.moneyView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.statusView.setVisibility(View.GONE);
                    vh.useImage.setVisibility(View.VISIBLE);
                    // Unlike the voucher list's status 1, the stamp here stays unselected.
                    vh.useImage.setSelected(false);
                    break;
            }
            vh.moneyView.setText("1张");
            // the last entry shows the "more" hint
            TicketSignEntity lastEntity = items.get(items.size() - 1);
            if (lastEntity != null && entity.ticketId == lastEntity.ticketId) {
                vh.moreView.setVisibility(View.VISIBLE);
            } else {
                vh.moreView.setVisibility(View.GONE);
            }
            // The listener is rebuilt each bind for this row's entity and reads ticketStatus at
            // tap time, so a status change on the same object takes effect without rebinding.
            vh.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.ticketStatus==0){
                        ActivityLauncher.openCommenSignPlain(activity);
                    }
                }
            });
            return;

        }
        super.onBindViewHolder(holder, position);
    }


    /**
     * Has fewer fields than the voucher holder: no tag text, ticket image or tag layout is touched
     * here.
     */
    public class SignTicketViewHolder extends RecyclerView.ViewHolder {

        private View root;

        private ImageView useImage,tagImage;
        private LinearLayout topLayout;
        private TextView dateView, moneyView, titleView, noteView, statusView, moreView;
        private View lineView;
        private View topLineView;

        public SignTicketViewHolder(View itemView) {
            super(itemView);
        }
    }

}
