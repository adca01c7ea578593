/*
 * Lists guide entries for a task, each with an optional title, rich-text content and a set of
 * pictures, on top of BaseEntityAdapter. View type 0 rows use GonglueViewHolder, which finds its
 * views once in the constructor and redraws everything in bind; other types go to the base class.
 * bind compares the row position with items.size(). It shows a top spacer on the first row, a
 * bottom spacer on the rest, and a record view only on the last row. Pictures come from a
 * ";"-separated string and are sized to the screen width, all sharing one aspect ratio from the
 * entity.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskCplGonglueEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class TaskCplGonglueAdapter extends BaseEntityAdapter<TaskCplGonglueEntity> {
    public TaskCplGonglueAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_cpl_game_des, parent, false);
            return new GonglueViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is delegated to the holder, which needs the position to choose the first-row and
        // last-row extras.
        if (holder instanceof GonglueViewHolder) {
            ((GonglueViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds its child views and the last bound entity; a recycled holder keeps them until bind
     * runs again.
     */
    public class GonglueViewHolder extends PagerViewHolder {
        private TextView titleText;
        private TextView contentText;
        private TaskCplGonglueEntity entity;
        private View titleDivider1;
        private View titleDivider2;
        private View topView;
        private View bottomView;
        private View recordView;
        private View rootView;

        public GonglueViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.v_root);
            titleDivider1 = itemView.findViewById(R.id.view1);
            titleDivider2 = itemView.findViewById(R.id.view2);
            topView = itemView.findViewById(R.id.view_top);
            bottomView = itemView.findViewById(R.id.view_bottom);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_des);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.ll_imgs);
            recordView = itemView.findViewById(R.id.view_jilu);
        }

        private LinearLayout imagesLayout;

        @Override
        public void onClick(View v) {
        }

        @Override
        public void bind(Object item, int position) {
            if (item != null) {
                entity = (TaskCplGonglueEntity) item;
                // With a single item, position 0 is also the last, so that row shows both the top
                // spacer and the record view.
                if (position == 0) {
                    topView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.GONE);
                } else {
                    topView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.VISIBLE);
                }
                if (position == items.size() - 1) {
                    recordView.setVisibility(View.VISIBLE);
                } else {
                    recordView.setVisibility(View.GONE);
                }
                if (StringUtil.isNotEmpty(entity.instructionTitle)) {
                    // Titles longer than 4 characters use view2, and titles of 4 or fewer use
                    // view1. With no title, both dividers are hidden and the title text is cleared.
                    if (entity.instructionTitle.length() > 4) {
                        titleDivider1.setVisibility(View.GONE);
                        titleDivider2.setVisibility(View.VISIBLE);
                    } else {
                        titleDivider1.setVisibility(View.VISIBLE);
                        titleDivider2.setVisibility(View.GONE);
                    }
                    titleText.setText(entity.instructionTitle);
                } else {
                    titleDivider1.setVisibility(View.GONE);
                    titleDivider2.setVisibility(View.GONE);
                    titleText.setText("");
                }
                // Empty content clears the rich text from the holder's previous row.
                if (StringUtil.isNotEmpty(entity.instructionContent)) {
                    RichTextHelper.loadRichText(activity, contentText, entity.instructionContent);
                } else {
                    contentText.setText("");
                }
                if (StringUtil.isNotEmpty(entity.instructionPic)) {
                    imagesLayout.setVisibility(View.VISIBLE);
                    // Old pictures are removed first; otherwise a recycled holder would add this
                    // entry's images after the previous entry's.
                    imagesLayout.removeAllViews();
                    String[] pics = entity.instructionPic.split(";");
                    // Each picture's width is the screen width less 60dp.
                    int maxWidth = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 60);
                    for (int i = 0; i < pics.length; i++) {
                        View view2 = LayoutInflater.from(activity).inflate(R.layout.item_task_gonglue_photo, null);
                        final SimpleDraweeView photo = (SimpleDraweeView) view2.findViewById(R.id.img);
                        // Height keeps the entity's aspect ratio in integer math: picLength 300,
                        // picWidth 600 and maxWidth 1020 give 300 * 1020 / 600 = 510. When either
                        // size is zero or negative, the height falls back to half the width, which
                        // also avoids dividing by zero.
                        if (entity.picLength > 0 && entity.picWidth > 0) {
                            DisplayUtil.setViewSize(activity, photo, maxWidth, entity.picLength * maxWidth / entity.picWidth);
                        } else {
                            DisplayUtil.setViewSize(activity, photo, maxWidth, maxWidth / 2);
                        }
                        ImageLoader.loadImage(photo, Uri.parse(pics[i]));
                        // Copies the loop index into a final local so each click listener opens
                        // the picture at its own index.
                        final int post = i;
                        photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // pics is local to this bind call, so the listener keeps the URLs
                                // of the entry it was built for.
                                ActivityLauncher.openAnswerPhoto(activity, pics[post]);
                            }
                        });
                        imagesLayout.addView(view2);
                    }
                } else {
                    imagesLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
