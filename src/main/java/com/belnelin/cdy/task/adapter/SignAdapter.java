/*
 * Renders a row of sign-in days as a RecyclerView list built on BaseEntityAdapter, which supplies
 * items, inflater and activity and handles any view type other than 0. onCreateViewHolder inflates
 * the day cell and looks up its views once. onBindViewHolder maps each SignEntity's status to the
 * icons and labels that show. Only a day whose status is 2 reacts to a tap, passing its entity to
 * the OnSignClickListener given at construction.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.SignEntity;

public class SignAdapter extends BaseEntityAdapter<SignEntity> {

    /**
     * Callback for tapping a day cell; it fires only for entities whose status is 2.
     */
    public interface OnSignClickListener {
        void onSignClick(SignEntity signEntity);
    }

    private OnSignClickListener listener;

    public SignAdapter(Activity activity, OnSignClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the sign cell; BaseEntityAdapter builds every other type.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_sign, parent, false);
            SignViewHolder signViewHolder = new SignViewHolder(view);
            signViewHolder.rootView = view.findViewById(R.id.v_root);
            signViewHolder.contentText = (TextView) view.findViewById(R.id.tv_text);
            signViewHolder.dayText = (TextView) view.findViewById(R.id.tv_day);
            signViewHolder.signLabel = (TextView) view.findViewById(R.id.tv_sign);
            signViewHolder.okIcon = view.findViewById(R.id.iv_sign_ok);
            signViewHolder.waitIcon = view.findViewById(R.id.iv_sign_wait);
            signViewHolder.noIcon = view.findViewById(R.id.v_sign_no);
            return signViewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SignViewHolder) {
            SignViewHolder signViewHolder = (SignViewHolder) holder;
            SignEntity entity = items.get(position);
            // Status -1 uses INVISIBLE rather than GONE, so the cell keeps its place in the layout
            // while drawing nothing.
            if (entity.status == -1) {
                signViewHolder.rootView.setVisibility(View.INVISIBLE);
            } else {
                signViewHolder.rootView.setVisibility(View.VISIBLE);
                // Status 1 uses the soft colour; every other visible status uses gray.
                signViewHolder.contentText.setTextColor(activity.getResources().getColor(entity.status == 1 ? R.color.soft: R.color.gray));
                // Shows the sum of reward and rewardAdd after a plus sign. For example, 1.5 and
                // 0.25 sum to 1.75, which is handed to StringUtil.formatFloat with 2.
                signViewHolder.contentText.setText("+" + StringUtil.formatFloat(entity.reward + entity.rewardAdd, 2));

                // signDay is parsed to milliseconds, and only its day of the month is shown.
                int day = DateUtil.getDayOfMonth(DateUtil.parseIsoMillis(entity.signDay));
                signViewHolder.dayText.setText("" + day);
                // Status 0 shows noIcon and 1 shows okIcon. Status 2 shows waitIcon plus signLabel
                // in place of the day number.
                signViewHolder.noIcon.setVisibility(entity.status == 0 ? View.VISIBLE : View.GONE);
                signViewHolder.okIcon.setVisibility(entity.status == 1 ? View.VISIBLE : View.GONE);
                signViewHolder.waitIcon.setVisibility(entity.status == 2 ? View.VISIBLE : View.GONE);
                signViewHolder.signLabel.setVisibility(entity.status == 2 ? View.VISIBLE : View.GONE);
                signViewHolder.dayText.setVisibility(entity.status == 2 ? View.GONE : View.VISIBLE);

                // The listener is replaced on every bind, so the captured entity is the one this
                // holder currently shows.
                signViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity.status == 2) {
                            listener.onSignClick(entity);
                        }
                    }
                });
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class SignViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView contentText;
        private TextView dayText;
        private TextView signLabel;
        private View noIcon;
        private View okIcon;
        private View waitIcon;

        public SignViewHolder(View itemView) {
            super(itemView);
        }
    }
}
