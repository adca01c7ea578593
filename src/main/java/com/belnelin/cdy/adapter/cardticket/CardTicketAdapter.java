/*
 * Lists vouchers as ticket cards grouped under optional date headers. onBindViewHolder applies
 * layers to the row's TicketEntity in a fixed order. voucherScope picks tag, title and artwork.
 * voucherStatus then picks text colors, the status button and stamps, and can replace the artwork
 * with a gray one. voucherType and then scope 4 decide the note line, and last come the amount and
 * the trailing hint on the final item. Because holders are recycled, a layer that matches no case
 * leaves its views as an earlier bind set them, and other view types go to the base adapter.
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
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

public class CardTicketAdapter extends BaseEntityAdapter<TicketEntity> {

    public CardTicketAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View v = inflater.inflate(R.layout.item_card_ticket, parent, false);
                CardTicketViewHolder vh = new CardTicketViewHolder(v);
                vh.root = v.findViewById(R.id.v_root);
                vh.tagLayout = (LinearLayout) v.findViewById(R.id.ll_tag);
                vh.topLayout = (LinearLayout) v.findViewById(R.id.layout_top);
                vh.tagImage = (ImageView) v.findViewById(R.id.img_tag_quan);
                vh.dateView = (TextView) v.findViewById(R.id.tv_date);
                vh.lineView = (View) v.findViewById(R.id.view_line);
                vh.moneyView = (TextView) v.findViewById(R.id.tv_money);
                // The amount text gets a special typeface once here, since the holder keeps the
                // same view through every rebind.
                AppHelper.getInstance().setDinTypeface(activity, vh.moneyView);
                vh.titleView = (TextView) v.findViewById(R.id.tv_title);
                vh.ticketImage = (ImageView) v.findViewById(R.id.view_img);
                vh.tagView = (TextView) v.findViewById(R.id.tv_tag);
                vh.noteView = (TextView) v.findViewById(R.id.tv_zhu);
                vh.statusView = (TextView) v.findViewById(R.id.tv_status);
                vh.useImage = (ImageView) v.findViewById(R.id.img_shiyong);
                vh.topLineView = (View) v.findViewById(R.id.view_top);
                vh.moreView = (TextView)v.findViewById(R.id.tv_more);
                // The tag layout is made visible once at creation and never hidden by binding.
                vh.tagLayout.setVisibility(View.VISIBLE);
                return vh;
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardTicketViewHolder) {
            CardTicketViewHolder vh = (CardTicketViewHolder) holder;
            final TicketEntity entity = items.get(position);
            // A non-empty strDate starts a new group: the header with its date and top divider
            // shows and the in-group divider hides; otherwise the reverse.
            if (StringUtil.isNotEmpty(entity.strDate)){
                vh.topLayout.setVisibility(View.VISIBLE);
                vh.dateView.setText(entity.strDate);
                vh.lineView.setVisibility(View.GONE);
                vh.topLineView.setVisibility(View.VISIBLE);
            }else{
                vh.topLineView.setVisibility(View.GONE);
                vh.topLayout.setVisibility(View.GONE);
                vh.lineView.setVisibility(View.VISIBLE);
            }
            // Scopes 4 and 0 share tag and title but differ in image. Scope 2 has no image of its
            // own, so ticketImage is cleared, and unlisted scopes change none of the three views.
            switch (entity.voucherScope) {
                // Scope 4 uses the step artwork; its note is set further down.
                case 4:
                    vh.ticketImage.setImageResource(R.drawable.shape_card_ticket_img_step);
                    vh.tagView.setText(R.string.cardjin);
                    vh.titleView.setText(R.string.card0);
                    break;
                case 1:
                    vh.tagView.setText(R.string.cardyin);
                    vh.titleView.setText(R.string.card1);
                    vh.ticketImage.setImageResource(R.drawable.shape_card_ticket_img_hong);
                    break;
                case 2:
                    vh.tagView.setText(R.string.cardtong);
                    vh.titleView.setText(R.string.card2);
                    vh.ticketImage.setImageDrawable(null);
                    break;
                case 0:
                    vh.ticketImage.setImageResource(R.drawable.shape_card_ticket_img_lan);
                    vh.tagView.setText(R.string.cardjin);
                    vh.titleView.setText(R.string.card0);
                    break;
            }
            // Runs after the scope switch on purpose: statuses 1 and 2 overwrite the scope artwork
            // with the gray image.
            switch (entity.voucherStatus) {
                case 0:
                    // Status 0 is the usable case; the action button is hidden when isTomorrow is
                    // set.
                    if (entity.isTomorrow) {
                        vh.statusView.setVisibility(View.GONE);
                    } else {
                        vh.statusView.setVisibility(View.VISIBLE);
                        // A fresh listener each bind captures this row's entity; rows in other
                        // statuses hide the button, so an old listener left on it cannot be
                        // tapped.
                        vh.statusView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog takes the scope plus one, e.g. scope 0 opens with 1
                                // and scope 4 with 5.
                                ActivityLauncher.openTaskDialog(activity,entity.voucherScope+1);
                            }
                        });
                    }
                    // Normal colors restore a recycled row that last showed status 1 or 2 in gray.
                    vh.titleView.setTextColor(activity.getResources().getColor(R.color.black));
                    vh.tagView.setTextColor(activity.getResources().getColor(R.color.commen_666666));
                    vh.noteView.setTextColor(activity.getResources().getColor(R.color.commen_666666));
                    vh.moneyView.setTextColor(activity.getResources().getColor(R.color.commen_FF752F));
                    vh.tagImage.setSelected(false);
                    vh.useImage.setVisibility(View.GONE);
                    break;
                // Status 1 shows the use stamp selected and the tag image unselected; status 2
                // flips both, so the two states share one stamp view with different selected
                // states.
                case 1:
                    vh.titleView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.tagView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.noteView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.moneyView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.ticketImage.setImageResource(R.drawable.shape_card_ticket_hui_img);
                    vh.tagImage.setSelected(false);
                    vh.statusView.setVisibility(View.GONE);
                    vh.useImage.setVisibility(View.VISIBLE);
                    vh.useImage.setSelected(true);
                    break;
                case 2:
                    vh.titleView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.tagView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.noteView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.moneyView.setTextColor(activity.getResources().getColor(R.color.commen_cccccc));
                    vh.ticketImage.setImageResource(R.drawable.shape_card_ticket_hui_img);
                    vh.tagImage.setSelected(true);
                    vh.statusView.setVisibility(View.GONE);
                    vh.useImage.setVisibility(View.VISIBLE);
                    vh.useImage.setSelected(false);
                    break;
            }
            // Type 0 hides the note and type 1 shows the fixed note text; other types keep the
            // note as it was.
            switch (entity.voucherType) {
                case 0:
                    vh.noteView.setVisibility(View.GONE);
                    break;
                case 1:
                    vh.noteView.setVisibility(View.VISIBLE);
                    vh.noteView.setText(R.string.cardzhu);
                    break;
            }
            // Placed after the type switch so scope 4 always shows its own note, e.g. stepNum 3
            // gives a note naming step 3, whatever the type set.
            if (entity.voucherScope==4) {
                vh.noteView.setVisibility(View.VISIBLE);
                vh.noteView.setText("注：仅可用于游戏的第"+entity.stepNum+"步");
            }

            vh.moneyView.setText("¥" + StringUtil.formatFloat(entity.voucherNum, 1));
            // the last entry shows the "more" hint
            if (entity.voucherId==items.get(items.size()-1).voucherId){
                vh.moreView.setVisibility(View.VISIBLE);
            }else{
                vh.moreView.setVisibility(View.GONE);
            }
            return;
        }

        super.onBindViewHolder(holder, position);
    }


    /**
     * Plain holder whose fields are filled by onCreateViewHolder; it has no behavior of its own.
     */
    public class CardTicketViewHolder extends RecyclerView.ViewHolder {

        private View root;

        private ImageView ticketImage,tagImage,useImage;
        private LinearLayout tagLayout,topLayout;
        private TextView dateView,moneyView,titleView,noteView,statusView,tagView,moreView;
        private View lineView;
        private View topLineView;

        public CardTicketViewHolder(View itemView) {
            super(itemView);
        }
    }

}
