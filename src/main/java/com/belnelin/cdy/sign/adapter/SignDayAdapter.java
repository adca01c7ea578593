/*
 * Shows a list of sign-in days using two row layouts chosen by view type. onCreateViewHolder maps
 * type 0 to SignDayHolder and type 31 to SignDayLastHolder, and leaves every other type to the
 * base adapter. onBindViewHolder dispatches on the holder's class in the same way. Both holders
 * are inner classes, so they read the adapter's items list and activity to decide which edge views
 * to hide and to look up colours. SignDayLastHolder repeats SignDayHolder's binding and adds a
 * selected, white label for the "明天" entry.
 */
package com.belnelin.cdy.sign.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.sign.SignDayEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class SignDayAdapter extends BaseEntityAdapter<SignDayEntity> {

    public SignDayAdapter(Activity activity) {
        super(activity);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Only these two type values get the custom layouts; any other value falls through to
        // super, which also creates the holders for them.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_sign_day_one_success_one, parent, false);
            holder = new SignDayHolder(view);
        }else if(viewType == 31) {
            view = inflater.inflate(R.layout.item_sign_day_one_success_two, parent, false);
            holder = new SignDayLastHolder(view);
        }else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, so each row is bound by whichever
        // holder onCreateViewHolder made for it.
        if (holder instanceof SignDayHolder) {
            SignDayHolder signDayHolder = (SignDayHolder) holder;
            SignDayEntity entity = items.get(position);
            signDayHolder.bind(entity, position);
        }else if(holder instanceof SignDayLastHolder) {
            SignDayLastHolder signDayLastHolder = (SignDayLastHolder) holder;
            SignDayEntity entity = items.get(position);
            signDayLastHolder.bind(entity, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Binds a day row: the reward shown as "+" followed by the value, view_one hidden on the first
     * position, view_two hidden on the last, and the day label coloured by whether it reads "今天".
     */
    public class SignDayHolder extends PagerViewHolder {

        private TextView prizeText;
        private TextView timeText;
        private View topLine;
        private View bottomLine;

        private SignDayEntity entity;

        public SignDayHolder(View itemView) {
            super(itemView);

            prizeText = itemView.findViewById(R.id.tv_prize);
            timeText = itemView.findViewById(R.id.tv_time);
            topLine = itemView.findViewById(R.id.view_one);
            bottomLine = itemView.findViewById(R.id.view_two);
        }

        @Override public void bind(Object object, int position) {
            // A null item returns early, so the reused row keeps showing its previous content.
            if (object == null) return;

            entity = (SignDayEntity) object;
            prizeText.setText("+" + entity.reward);
            // Each visibility is set in both branches because holders are reused; with 7 items,
            // position 0 hides topLine, position 6 hides bottomLine, and positions 1 to 5 show
            // both.
            if (position == 0) {
                topLine.setVisibility(View.INVISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }

            // Compared against the adapter's current list size, so in a one-item list position 0
            // hides both lines.
            if (position == items.size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }


            // With an empty day, neither colour nor text is touched, so the row keeps the label
            // from its previous binding.
            if (StringUtil.isNotEmpty(entity.day)) {
                if (entity.day.equals("今天")) {
                    timeText.setTextColor(activity.getResources().getColor(R.color.commen_6170FF));
                }else {
                    timeText.setTextColor(activity.getResources().getColor(R.color.commen_838D9C));
                }
                timeText.setText(entity.day);
            }
        }

        @Override public void onClick(View view) {
        }
    }


    /**
     * Same binding as SignDayHolder for the type 31 layout, plus a selected state for the "明天"
     * label.
     */
    public class SignDayLastHolder extends PagerViewHolder {

        private TextView prizeText;
        private TextView timeText;
        private View topLine;
        private View bottomLine;

        private SignDayEntity entity;

        public SignDayLastHolder(View itemView) {
            super(itemView);

            prizeText = itemView.findViewById(R.id.tv_prize);
            timeText = itemView.findViewById(R.id.tv_time);
            topLine = itemView.findViewById(R.id.view_one);
            bottomLine = itemView.findViewById(R.id.view_two);
        }

        @Override public void bind(Object object, int position) {
            if (object == null) return;

            entity = (SignDayEntity) object;
            prizeText.setText("+" + entity.reward);
            if (position == 0) {
                topLine.setVisibility(View.INVISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }

            if (position == items.size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }


            if (StringUtil.isNotEmpty(entity.day)) {
                if (entity.day.equals("今天")) {
                    timeText.setTextColor(activity.getResources().getColor(R.color.commen_6170FF));
                }else {
                    timeText.setTextColor(activity.getResources().getColor(R.color.commen_838D9C));
                }
                timeText.setText(entity.day);
                // This runs after the colour choice above, so white replaces the grey that "明天"
                // would otherwise get; setSelected(false) in the else branch clears a selected
                // state left on the reused view by an earlier entry.
                if (entity.day.equals("明天")) {
                    timeText.setTextColor(activity.getResources().getColor(R.color.white));
                    timeText.setSelected(true);
                } else {
                    timeText.setSelected(false);
                }
            }
        }

        @Override public void onClick(View view) {
        }
    }
}
