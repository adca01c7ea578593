/*
 * Recycler adapter for SuspensionEntity items. View type 0 gets a SuspensionViewHolder on the
 * item_xuanfu_item layout, while other types, and binding their holders, fall back to
 * BaseEntityAdapter. Each holder shows a one-based rank, the URL-decoded title and an image 104dp
 * wide whose height follows the entity's size.
 */
package com.belnelin.cdy.suspension;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.xuanfu.SuspensionEntity;
import com.belnelin.cdy.widget.recyclerpager.BaseRecyclerViewHolder;

public class SuspensionAdapter extends BaseEntityAdapter<SuspensionEntity> {

    public SuspensionAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final View view = inflater.inflate(R.layout.item_xuanfu_item, parent, false);
            return new SuspensionViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the holder type keeps binding in step with onCreateViewHolder, so only
        // holders built for type 0 read the item at this position directly.
        if (holder instanceof SuspensionViewHolder) {
            ((SuspensionViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class SuspensionViewHolder extends BaseRecyclerViewHolder {
        private TextView numView;
        private TextView titleView;
        private SimpleDraweeView imageView;
        private SuspensionEntity entity;

        public SuspensionViewHolder(View itemView) {
            super(itemView);
            numView = itemView.findViewById(R.id.tv_num);
            titleView = itemView.findViewById(R.id.tv_title);
            imageView = itemView.findViewById(R.id.simpleDraweeView);
        }

        @Override
        public void bind(Object data, int position) {
            if (data != null) {
                // The rank is the position plus one, so the first row shows 1.
                numView.setText("" + (position + 1));
                entity = (SuspensionEntity) data;
                if (StringUtil.isNotEmpty(entity.title)) {
                    titleView.setText(StringUtil.urlDecode(entity.title));
                }
                if (StringUtil.isNotEmpty(entity.imgUrl)) {
                    // For example, at a density giving 312px for 104dp, an entity of 300×400 gets
                    // a height of 312*400/300 = 416px; integer division drops any fraction.
                    int newWidth = DisplayUtil.dip2px(activity, 104);
                    if (entity.height > 0 && entity.width > 0) {
                        int newHeight = entity.height * newWidth / entity.width;
                        DisplayUtil.setViewSize(activity, imageView, newWidth, newHeight);
                    } else {
                        // Without both sizes positive, the image takes a 3:4 width-to-height
                        // shape, for example 312px wide and 312*4/3 = 416px high.
                        DisplayUtil.setViewSize(activity, imageView, newWidth,  newWidth * 4 / 3);
                    }

                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(imageView, Uri.parse(entity.imgUrl));
                } else {
                    // With no image URL, the view is GONE and takes no space in the row.
                    imageView.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
