/*
 * Shows task categories as a selectable list plus contest banner rows, on top of
 * BaseEntityAdapter, which owns items, inflater and activity and handles other view types. View
 * type 0 binds a category name. Its selected flag drives the row's selected state and bold text,
 * and a tap reports the category's typeId to the OnCateClickListener. View type 20 treats typeName
 * as a "|"-separated record: it loads an image from the first field and jumps with the fourth
 * field on tap. selectTypeId moves the selection by rewriting every item's selected flag and
 * asking the RecyclerView to redraw the old and new rows.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskCateEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

public class TaskCateAdapter extends BaseEntityAdapter<TaskCateEntity> {
    public interface OnCateClickListener {
        void onCateClick(View view, int typeId);
    }

    private OnCateClickListener listener;
    /**
     * Index of the row last marked by selectTypeId; it stays -1 until a call finds a match.
     */
    private int selectedPosition = -1;

    public TaskCateAdapter(Activity activity, OnCateClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_cate, parent, false);
            CateViewHolder cateViewHolder = new CateViewHolder(view);
            cateViewHolder.rootView = view.findViewById(R.id.v_root);
            cateViewHolder.nameText = (TextView) view.findViewById(R.id.tv_text);
            cateViewHolder.selectedView = view.findViewById(R.id.v_sel);
            return cateViewHolder;
        } else if (viewType == 20) {
            View view = inflater.inflate(R.layout.item_task_shangjingsai, parent, false);
            ContestViewHolder holder = new ContestViewHolder(view);
            holder.contestRoot = view.findViewById(R.id.re_jingcai);
            holder.contestImage = (SimpleDraweeView) view.findViewById(R.id.img_jingcaibang);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CateViewHolder) {
            CateViewHolder cateViewHolder = (CateViewHolder) holder;
            final TaskCateEntity entity = items.get(position);
            cateViewHolder.nameText.setText(entity.typeName);
            // Selection is read from the entity, so setting selected and notifying the row is
            // enough to restyle it.
            cateViewHolder.rootView.setSelected(entity.selected);
            AppHelper.getInstance().setFakeBold(cateViewHolder.nameText, entity.selected);
            cateViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCateClick(v, entity.typeId);
                }
            });
        } else if (holder instanceof ContestViewHolder) {
            ContestViewHolder contestViewHolder = (ContestViewHolder) holder;
            final TaskCateEntity entity = items.get(position);
            // The pipe is escaped because String.split takes a regular expression; field 0 is the
            // image URL.
            String[] strings = entity.typeName.split("\\|");
            String imgpath = strings[0];
            ImageLoader.loadImage(contestViewHolder.contestImage, Uri.parse(imgpath));
            contestViewHolder.contestRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(activity, "sp_cpl_task_list_shaungjinsai");
                    Logger.error("cpl位置list赏金赛","赏金赛");
                    // typeName is split again at tap time, and field 3 is passed to
                    // ActivityLauncher.jumpByJson with an empty third argument.
                    ActivityLauncher.jumpByJson(activity, entity.typeName.split("\\|")[3], "");
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Example: with row 2 selected and the typeId found at row 5, row 2 is notified, row 5 is
     * flagged, every other row is cleared, and then row 5 is notified. The old row is notified
     * before the loop, but RecyclerView rebinds on its next layout pass, by which time that row's
     * flag is already false.
     */
    public void selectTypeId(int typeId) {
        int psToNotify = -1;
        if (selectedPosition > -1) {
            notifyItemChanged(selectedPosition);
        }
        // When several items share the typeId, each is flagged selected, but selectedPosition and
        // the notified row come from the last match.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).typeId == typeId) {
                selectedPosition = i;
                items.get(i).selected = true;
                psToNotify = i;
            } else {
                items.get(i).selected = false;
            }
        }
        notifyItemChanged(psToNotify);
    }

    public class CateViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameText;
        private View selectedView;

        public CateViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContestViewHolder extends RecyclerView.ViewHolder {
        private View contestRoot;
        private SimpleDraweeView contestImage;

        public ContestViewHolder(View itemView) {
            super(itemView);
        }
    }
}
