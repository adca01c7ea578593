/*
 * Binds task upload items in a RecyclerView. View type 0 is handled here and every other type goes
 * to BaseEntityAdapter. Each type-0 row shows the item's rich-text tips and its demo image, sized
 * to one fixed width with the demo's aspect ratio. Tapping the image collects the demo images of
 * all items with requrieType 4 and opens them in a gallery. The gallery starts at the entry whose
 * stepDetailId matches the tapped item, or at the first entry if none does.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.ImgEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.util.RichTextHelper;

import java.util.ArrayList;
import java.util.List;

public class SimpleTaskAdapter extends BaseEntityAdapter<TaskUploadItemEntity> {

    private int imageWidth;

    public SimpleTaskAdapter(Activity activity) {
        super(activity);
        // Width in pixels shared by every demo image: the screen width less 200 px, e.g. 1080 −
        // 200 = 880.
        imageWidth = DisplayUtil.getScreenWidth(activity) - 200;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_upload_item_simple, parent, false);
            SimpleViewHolder holder = new SimpleViewHolder(view);
            holder.rootView = view.findViewById(R.id.v_root);
            holder.tipsText = view.findViewById(R.id.tv_tips);
            holder.image = view.findViewById(R.id.iv_img);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimpleViewHolder) {
            SimpleViewHolder imageViewHolder = (SimpleViewHolder) holder;
            TaskUploadItemEntity item = items.get(position);
            RichTextHelper.loadRichText(activity, imageViewHolder.tipsText, item.tips);
            // Without a positive demo width the view keeps its layout size, and this check also
            // avoids dividing by zero. Height keeps the demo's aspect ratio with integer division,
            // e.g. 880 × 1920 / 1080 = 1564.
            if (item.demoWidth > 0) {
                int width = imageWidth;
                int height = width * item.demoLength / item.demoWidth;
                DisplayUtil.setLayoutSize(activity, imageViewHolder.image, width, height);
            }
            ImageLoader.loadImage(imageViewHolder.image, Uri.parse(item.demo));
            imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<ImgEntity> imgEntities = new ArrayList<>();
                    int index = 0;
                    int selectIndex = 0;
                    // Items are walked in list order, so the gallery follows that order. index
                    // counts only type-4 items, so for types [2, 4, 4] with the third item tapped,
                    // selectIndex is 1.
                    for (TaskUploadItemEntity entity : getItems()) {
                        if (entity.requrieType == 4) {
                            imgEntities.add(new ImgEntity(entity.demo, entity.demoWidth, entity.demoLength));
                            if (entity.stepDetailId == item.stepDetailId) {
                                selectIndex = index;
                            }
                            index++;
                        }
                    }
                    // No gallery opens when no item has requrieType 4.
                    if (index > 0) {
                        ActivityLauncher.openGallery(activity, imgEntities, selectIndex);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private SimpleDraweeView image;
        private TextView tipsText;

        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
