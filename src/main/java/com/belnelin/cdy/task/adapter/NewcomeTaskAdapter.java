/*
 * Binds NewcomeTaskEntity rows into a RecyclerView. It builds its own holder for view type 0 and
 * hands every other type to BaseEntityAdapter. Each bound row shows a title, a reward amount, an
 * icon and an action button whose text and selected state depend on taskId and status. A tap first
 * goes through ApiRequests.requireLogin. Once the user is logged in, the row either opens its
 * target through ActivityLauncher or is reported to the OnTaskClickListener passed to the
 * constructor.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.NewcomeTaskEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.manager.ActivityLauncher;

public class NewcomeTaskAdapter extends BaseEntityAdapter<NewcomeTaskEntity> {

    /**
     * Receives rows whose status is 2. It is set once in the constructor and called without a null
     * check, so it must be non-null before such a row is tapped.
     */
    private NewcomeTaskAdapter.OnTaskClickListener listener;

    public interface OnTaskClickListener {
        void onTaskClick(NewcomeTaskEntity entity);
    }

    public NewcomeTaskAdapter(Activity context, NewcomeTaskAdapter.OnTaskClickListener l) {
        super(context);
        this.listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the task-row layout. Its child views are looked up once here and
        // cached on the holder, so binding does no view lookups.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_newcome, parent, false);
            NewcomeViewHolder viewHolder = new NewcomeViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_text);
            viewHolder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            viewHolder.buttonView = (TextView) view.findViewById(R.id.tv_btn);

            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewcomeViewHolder) {
            final NewcomeViewHolder viewHolder = (NewcomeViewHolder) holder;
            final NewcomeTaskEntity entity = this.items.get(position);
            viewHolder.titleView.setText(entity.title);
            // The amount is the plus sign, then lingqianNum run through StringUtil.formatFloat
            // with 2 as its digit argument, then the currency suffix.
            viewHolder.moneyView.setText("+" + StringUtil.formatFloat(entity.lingqianNum, 2) + "元");

            ImageLoader.loadImage(viewHolder.iconView, Uri.parse(entity.icon));

            // Task 4 uses its own button states; the others: 0 = open, 1 = done, 2 = reward ready
            if (entity.taskId == 4) {
                // For task 4, btnContent labels the selectable status-2 button. Other tasks show
                // btnContent only while status is 0 and a fixed claim label at status 2.
                if (entity.status == 1) {
                    viewHolder.buttonView.setText("已完成");
                    viewHolder.buttonView.setSelected(false);
                } else if (entity.status == 2) {
                    viewHolder.buttonView.setText(entity.btnContent);
                    viewHolder.buttonView.setSelected(true);
                }
            } else {
                if (entity.status == 0) {
                    viewHolder.buttonView.setText(entity.btnContent);
                    viewHolder.buttonView.setSelected(true);
                } else if (entity.status == 1) {
                    viewHolder.buttonView.setText("已完成");
                    viewHolder.buttonView.setSelected(false);
                } else if (entity.status == 2) {
                    viewHolder.buttonView.setText("立即领取");
                    viewHolder.buttonView.setSelected(true);
                }
            }

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag embeds the position captured when the row was bound; for example,
                    // position 3 gives "newcome3". The tag is stored on the row view and also
                    // passed to requireLogin alongside the callback.
                    String reqTag = "newcome" + position;
                    viewHolder.rootView.setTag(reqTag);
                    ApiRequests.requireLogin(activity, new ApiRequests.LoginCallback() {
                        @Override
                        public void onIsLogin() {
                            // Task 4 always opens its target, and at status 2 it also notifies the
                            // listener after the jump. Every other task does exactly one of the
                            // two: the listener at status 2, otherwise the jump. The jump label is
                            // "newcome_" plus the task id, so task 7 gives "newcome_7".
                            if (entity.taskId == 4) {
                                ActivityLauncher.jumpByEntity(activity, entity, "newcome_" + entity.taskId);
                                if (entity.status == 2) {
                                    listener.onTaskClick(entity);
                                }
                            } else {
                                if (entity.status == 2) {
                                    listener.onTaskClick(entity);
                                } else {
                                    ActivityLauncher.jumpByEntity(activity, entity, "newcome_" + entity.taskId);
                                }
                            }
                        }
                    }, reqTag);
                }
            });

        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    /**
     * Its view fields stay null until onCreateViewHolder assigns them right after construction.
     */
    public class NewcomeViewHolder extends RecyclerView.ViewHolder {
        private android.view.View rootView;
        private SimpleDraweeView iconView;
        private TextView titleView;
        private TextView moneyView;
        private TextView buttonView;

        public NewcomeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
