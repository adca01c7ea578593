/*
 * Shows banner images that each span the screen width, with the row height scaled to the banner's
 * own proportions. A tap sends a statistics report tagged main.banner and then hands the whole
 * banner entity to ActivityLauncher. The aim sent with the report comes from the parsed jumpData
 * when that string is present, and from the banner's own aim field otherwise.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.MainBannerEntity;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.manager.ActivityLauncher;

public class MainBannerAdapter extends BaseEntityAdapter<MainBannerEntity> {
    public MainBannerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_main_banner, parent, false);
            BannerViewHolder viewHolder = new BannerViewHolder(view);
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.layout);
            viewHolder.imageView = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            final MainBannerEntity item = items.get(position);

            // Width is the full screen and height keeps the banner's ratio; for example, a
            // 1080-pixel screen and a 750 by 300 banner give 1080 × 300 / 750 = 432. Multiplying
            // before dividing keeps more precision than dividing first.
            DisplayUtil.setViewSize(activity, viewHolder.layout,
                    DisplayUtil.getScreenWidth(activity),
                    DisplayUtil.getScreenWidth(activity) * item.height / item.width);

            ImageLoader.loadImage(viewHolder.imageView, Uri.parse(item.imgSrc));
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When jumpData is present it is parsed only to read the aim for the report.
                    // If parsing fails, the exception is caught and printed, and neither the
                    // report nor the jump happens.
                    if (item != null && StringUtil.isNotEmpty(item.jumpData)){
                        try {
                            JumpDataEntity jumpDataEntity = com.alibaba.fastjson.JSON.parseObject(item.jumpData, JumpDataEntity.class);
                            ApiRequests.reportStatis(activity, "main.banner", 2, jumpDataEntity.aim);
                            ActivityLauncher.jumpByEntity(activity, item, "");
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        // Without jumpData the report uses the banner's own aim, and the jump
                        // still receives the whole entity.
                        ApiRequests.reportStatis(activity, "main.banner", 2, item.aim);
                        ActivityLauncher.jumpByEntity(activity, item, "");
                    }
                }
            });
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private SimpleDraweeView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
