/*
 * Drives a mixed task list for a RecyclerView with four view types of its own: 0 a task row with a
 * remaining count, 15 an image-upload task row, 19 a tab header, and 42 an ad row backed by an
 * ADContainer. Any other type goes to BaseEntityAdapter. Task rows forward taps to an
 * OnItemClickListener along with a request tag built from the entity's adId. The tab header
 * reports which of its four tabs was picked to an OnTabSelectedListener. Both listeners arrive
 * through setters after construction, and the header keeps its selection state only in its own
 * views.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tz.sdk.core.ui.ADContainer;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.manager.AppHelper;

public class TaskUploadAdapter2 extends BaseEntityAdapter<TaskEntity> {

    /**
     * Optional: every use checks it for null, so without a listener a tab tap only moves the
     * highlight.
     */
    private TaskUploadAdapter2.OnTabSelectedListener tabListener;
    /**
     * Read by both task-row types at click time. The type-0 row calls it without a null check, so
     * it must be set before such a row is tapped.
     */
    private TaskUploadAdapter2.OnItemClickListener itemClickListener;

    /**
     * type is the tab index 0 to 3, in the order all, update, mian, high. name is that tab's fixed
     * label.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int type, String name);
    }

    /**
     * reqTag is the same string just stored as the clicked view's tag, so the receiver can relate
     * a later result to that view.
     */
    public interface OnItemClickListener {
        void onItemClick(TaskEntity entity, String reqTag);
    }

    public TaskUploadAdapter2(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates its layout and caches child lookups on the holder. Types 0, 15 and
        // 42 also pass their amount view to AppHelper.setDinTypeface once here.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_uploadv2, parent, false);
            UploadViewHolder viewHolder = new UploadViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            viewHolder.newIconView = (SimpleDraweeView) view.findViewById(R.id.iv_new);
            viewHolder.leftView = (TextView) view.findViewById(R.id.tv_left);
            viewHolder.totalView = (TextView) view.findViewById(R.id.tv_total);
            AppHelper.getInstance().setDinTypeface(activity, viewHolder.totalView);
            return viewHolder;
        } else if (viewType == 15) {
            View view = inflater.inflate(R.layout.item_task_upload_img, parent, false);
            ImageUploadViewHolder viewHolder = new ImageUploadViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            viewHolder.newIconView = (SimpleDraweeView) view.findViewById(R.id.iv_new);
            viewHolder.totalView = (TextView) view.findViewById(R.id.tv_total);
            AppHelper.getInstance().setDinTypeface(activity, viewHolder.totalView);
            return viewHolder;
        } else if (viewType == 19) {
            View view = inflater.inflate(R.layout.item_task_upload_top, parent, false);
            TaskTabViewHolder viewHolder = new TaskTabViewHolder(view);
            return viewHolder;
        } else if (viewType == 42) {
            View view = inflater.inflate(R.layout.item_task_shanhu, parent, false);
            ShanhuViewHolder viewHolder = new ShanhuViewHolder(view);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_face);
            viewHolder.amountView = (TextView) view.findViewById(R.id.tv_total);
            viewHolder.adContainer = (ADContainer) view.findViewById(R.id.ad_container);
            viewHolder.descriptionView = (TextView) view.findViewById(R.id.tv_left);
            AppHelper.getInstance().setDinTypeface(activity, viewHolder.amountView);
            // A non-recyclable holder is not returned to the recycled pool, so an ADContainer is
            // not handed to a different ad row.
            viewHolder.setIsRecyclable(false);
            // The container's tag records its creation time in milliseconds, and binding logs it,
            // which tells container instances apart.
            viewHolder.adContainer.setTag(System.currentTimeMillis());
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Dispatches on the holder class rather than the view type. TaskTabViewHolder has no branch
     * here and falls through to the base adapter's binding.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UploadViewHolder) {
            final UploadViewHolder viewHolder = (UploadViewHolder) holder;
            final TaskEntity entity = this.items.get(position);
            viewHolder.titleView.setText(entity.title);
            // The remaining-count text has three outcomes, decided in order. A remainderNum of
            // zero shows the replenishing message; otherwise the count comes from getRemainNum().
            // A sourceType of 1 then overwrites either result with a fixed 99+ message.
            if (entity.remainderNum == 0) {
                viewHolder.leftView.setText("份数补充中");
            } else {
                viewHolder.leftView.setText("剩余" + entity.getRemainNum() + "份");
            }
            if (entity.sourceType == 1) {
                viewHolder.leftView.setText("剩余99+份");
            }
            Logger.error("aaaaaa----", position + "");
            // The amount is incomeAll with a plus sign, formatted by StringUtil.formatFloat with 2
            // as its digit argument.
            viewHolder.totalView.setText("+" + StringUtil.formatFloat(entity.incomeAll, 2));


            ImageLoader.loadImage(viewHolder.iconView, Uri.parse(entity.logo));
            // Both branches set visibility explicitly, so a recycled holder neither keeps an old
            // badge nor stays hidden when this row has one.
            if (TextUtils.isEmpty(entity.icon)) {
                viewHolder.newIconView.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(viewHolder.newIconView, Uri.parse(entity.icon));
                viewHolder.newIconView.setVisibility(View.VISIBLE);
            }

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is forwarded when sourceType is 1, when canInAnyWay is non-zero, or
                    // when remainderNum is above zero; only a row failing all three shows the
                    // sold-out toast. Example: sourceType 0, canInAnyWay 0 and remainderNum 0
                    // toasts, while remainderNum 2 forwards with tag "task_upload_item_" plus
                    // adId.
                    if (entity.sourceType == 1) {
                        String reqTag = "task_upload_item_" + entity.adId;
                        v.setTag(reqTag);
                        itemClickListener.onItemClick(entity, reqTag);
                    } else if (entity.canInAnyWay != 0 || entity.remainderNum > 0) {
                        String reqTag = "task_upload_item_" + entity.adId;
                        v.setTag(reqTag);
                        itemClickListener.onItemClick(entity, reqTag);
                    } else {
                        ToastUtil.showToast(activity, "该任务已被抢光，下次记得早点来哦～");
                    }
                }
            });

        } else if (holder instanceof ImageUploadViewHolder) {
            final ImageUploadViewHolder viewHolder = (ImageUploadViewHolder) holder;
            final TaskEntity entity = this.items.get(position);
            viewHolder.titleView.setText(entity.title);

            viewHolder.totalView.setText("+" + StringUtil.formatFloat(entity.incomeAll, 2));

            ImageLoader.loadImage(viewHolder.iconView, Uri.parse(entity.logo));
            // Same badge handling as the type-0 row, for the same recycling reason.
            if (TextUtils.isEmpty(entity.icon)) {
                viewHolder.newIconView.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(viewHolder.newIconView, Uri.parse(entity.icon));
                viewHolder.newIconView.setVisibility(View.VISIBLE);
            }

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the type-0 row, this row ignores taps when no item listener is set.
                    // It also has no remaining-count check, so with a listener it always forwards.
                    if (itemClickListener != null) {
                        String reqTag = "task_upload_item_" + entity.adId;
                        v.setTag(reqTag);
                        itemClickListener.onItemClick(entity, reqTag);
                    }
                }
            });

        } else if (holder instanceof ShanhuViewHolder) {
            final ShanhuViewHolder viewHolder = (ShanhuViewHolder) holder;
            final TaskEntity entity = this.items.get(position);
            // Nothing is bound when coralAD is null. Title and description are each set only when
            // non-empty, so a missing value leaves whatever the view already shows; a missing icon
            // clears the image.
            if (entity.coralAD != null) {
                if (StringUtil.isNotEmpty(entity.coralAD.getTitle())) {
                    viewHolder.titleView.setText(entity.coralAD.getTitle());
                }
                if (StringUtil.isNotEmpty(entity.coralAD.getDescription())) {
                    viewHolder.descriptionView.setText(entity.coralAD.getDescription());
                }
                // The amount comes from the TaskEntity's incomeAll rather than the ad model, with
                // the same plus-sign formatting as the other rows.
                viewHolder.amountView.setText(String.format("+%s", StringUtil.formatFloat(entity.incomeAll, 2)));

                if (StringUtil.isNotEmpty(entity.coralAD.getIcon()))
                    ImageLoader.loadImage(viewHolder.iconView, Uri.parse(entity.coralAD.getIcon()));
                else
                    viewHolder.iconView.setImageURI((Uri) null);

                Logger.error("aaaaaaaaa", "=====" + viewHolder.adContainer.getTag());

                viewHolder.adContainer.setAdModel(entity.coralAD);
            }

        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    /**
     * The header has four tabs, each made of a layout, a text and an indicator view. This holder
     * is the shared click listener for all four layouts.
     */
    public class TaskTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout allLayout;
        private RelativeLayout updateLayout;
        private RelativeLayout mianLayout;
        private RelativeLayout highLayout;
        private TextView allText;
        private TextView updateText;
        private TextView mianText;
        private TextView highText;
        private View allIndicator;
        private View updateIndicator;
        private View mianIndicator;
        private View highIndicator;

        /**
         * Looks up all twelve views, registers this holder on the four tab layouts, and starts
         * with the all tab selected. Because the choice lives only in these views, a newly created
         * header always starts on that tab even if another was picked earlier.
         */
        public TaskTabViewHolder(View itemView) {
            super(itemView);

            allLayout = (RelativeLayout) itemView.findViewById(R.id.re_all);
            updateLayout = (RelativeLayout) itemView.findViewById(R.id.re_update);
            mianLayout = (RelativeLayout) itemView.findViewById(R.id.re_mian);
            highLayout = (RelativeLayout) itemView.findViewById(R.id.re_high);

            allText = (TextView) itemView.findViewById(R.id.tv_all);
            updateText = (TextView) itemView.findViewById(R.id.tv_update);
            mianText = (TextView) itemView.findViewById(R.id.tv_mian);
            highText = (TextView) itemView.findViewById(R.id.tv_high);

            allIndicator = itemView.findViewById(R.id.view_all);
            updateIndicator = itemView.findViewById(R.id.view_update);
            mianIndicator = itemView.findViewById(R.id.view_mian);
            highIndicator = itemView.findViewById(R.id.view_high);

            allLayout.setOnClickListener(this);
            updateLayout.setOnClickListener(this);
            mianLayout.setOnClickListener(this);
            highLayout.setOnClickListener(this);

            allText.setSelected(true);
            updateText.setSelected(false);
            mianText.setSelected(false);
            highText.setSelected(false);

            allIndicator.setSelected(true);
            updateIndicator.setSelected(false);
            mianIndicator.setSelected(false);
            highIndicator.setSelected(false);
        }

        @Override
        public void onClick(View v) {
            // Each case selects exactly one text and one indicator, deselects the other three
            // pairs, then reports that tab's index and label. Ids other than the four tab layouts
            // do nothing.
            switch (v.getId()) {
                case R.id.re_all:
                    allText.setSelected(true);
                    updateText.setSelected(false);
                    mianText.setSelected(false);
                    highText.setSelected(false);

                    allIndicator.setSelected(true);
                    updateIndicator.setSelected(false);
                    mianIndicator.setSelected(false);
                    highIndicator.setSelected(false);

                    if (tabListener != null) {
                        tabListener.onTabSelected(0, "全部");
                    }
                    break;
                case R.id.re_update:
                    allText.setSelected(false);
                    updateText.setSelected(true);
                    mianText.setSelected(false);
                    highText.setSelected(false);

                    allIndicator.setSelected(false);
                    updateIndicator.setSelected(true);
                    mianIndicator.setSelected(false);
                    highIndicator.setSelected(false);

                    if (tabListener != null) {
                        tabListener.onTabSelected(1, "上新");
                    }

                    break;
                case R.id.re_mian:
                    allText.setSelected(false);
                    updateText.setSelected(false);
                    mianText.setSelected(true);
                    highText.setSelected(false);

                    allIndicator.setSelected(false);
                    updateIndicator.setSelected(false);
                    mianIndicator.setSelected(true);
                    highIndicator.setSelected(false);

                    if (tabListener != null) {
                        tabListener.onTabSelected(2, "免审");
                    }

                    break;
                case R.id.re_high:
                    allText.setSelected(false);
                    updateText.setSelected(false);
                    mianText.setSelected(false);
                    highText.setSelected(true);

                    allIndicator.setSelected(false);
                    updateIndicator.setSelected(false);
                    mianIndicator.setSelected(false);
                    highIndicator.setSelected(true);

                    if (tabListener != null) {
                        tabListener.onTabSelected(3, "高额");
                    }

                    break;
            }
        }
    }


    /**
     * All five view fields are assigned in onCreateViewHolder for view type 15.
     */
    public class ImageUploadViewHolder extends RecyclerView.ViewHolder {
        private android.view.View rootView;
        private SimpleDraweeView iconView;
        private SimpleDraweeView newIconView;
        private TextView titleView;
        private TextView totalView;

        public ImageUploadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * All six view fields are assigned in onCreateViewHolder for view type 0.
     */
    public class UploadViewHolder extends RecyclerView.ViewHolder {
        private android.view.View rootView;
        private SimpleDraweeView iconView;
        private SimpleDraweeView newIconView;
        private TextView titleView;
        private TextView leftView;
        private TextView totalView;

        public UploadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * All five view fields are assigned in onCreateViewHolder for view type 42; there is no root
     * view, so the row gets no click handler here.
     */
    public class ShanhuViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iconView;
        private TextView titleView;
        private TextView descriptionView;
        private TextView amountView;
        private ADContainer adContainer;

        public ShanhuViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The header reads this field at click time, so replacing the listener takes effect on the
     * next tap without rebinding.
     */
    public void setTabListener(TaskUploadAdapter2.OnTabSelectedListener l) {
        this.tabListener = l;
    }

    /**
     * Must be called before any type-0 row is tapped. The field is read at click time, so a later
     * replacement applies to the next tap.
     */
    public void setItemClickListener(TaskUploadAdapter2.OnItemClickListener l) {
        this.itemClickListener = l;
    }
}
