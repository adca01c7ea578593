/*
 * Binds TaskEntity rows for a task list using two layouts of its own. View type 0 is a full task
 * card; view type 33 is a smaller row that shows only the type name. The full card shows the title
 * with an optional issue number, the subtitle, the remaining days, and either a continue marker or
 * the total income. It also shows a logo, an optional type name and a row of colored tags parsed
 * from labelJson. Tapping a card builds a statistics tag from adId and hands the entity to
 * ActivityLauncher. Other view types go to BaseEntityAdapter.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskCplTagEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

import java.util.List;

public class TaskCplAdapter extends BaseEntityAdapter<TaskEntity> {

    public TaskCplAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_task_cpl, parent, false);
            TaskCplViewHolder viewHolder = new TaskCplViewHolder(v);
            viewHolder.rootView = v.findViewById(R.id.v_root);
            viewHolder.titleText = v.findViewById(R.id.tv_title);
            viewHolder.faceImage = v.findViewById(R.id.iv_face);
            viewHolder.subTitleText = v.findViewById(R.id.tv_left);
            viewHolder.totalText = v.findViewById(R.id.tv_total);
            viewHolder.continueText=v.findViewById(R.id.tv_jixu);
            // The typeface and fake-bold styling are applied once at creation and survive
            // recycling.
            AppHelper.getInstance().setDinTypeface(activity, viewHolder.totalText);
            viewHolder.typeNameText = v.findViewById(R.id.tv_type_name);
            AppHelper.getInstance().setFakeBold(viewHolder.typeNameText, true);
            viewHolder.remainDayText = v.findViewById(R.id.tv_tian);
            viewHolder.tagList=v.findViewById(R.id.ll_list_tag);
            return viewHolder;
        } else if (viewType == 33) {
            //我领取的悬浮的分类
            View v = inflater.inflate(R.layout.item_task_cpl_my, parent, false);
            // This holder finds and styles its own view in its constructor, unlike
            // TaskCplViewHolder.
            TaskCplMyViewHolder viewHolder = new TaskCplMyViewHolder(v);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskCplViewHolder) {
            TaskCplViewHolder viewHolder = (TaskCplViewHolder) holder;
            TaskEntity entity = items.get(position);
            // remainDay is wrapped as 剩余N天, so 5 gives 剩余5天.
            viewHolder.remainDayText.setText("剩余" + entity.remainDay + "天");
            // An issueNO of 0 leaves the title alone. Any other value is appended with 期, so title
            // T with issueNO 3 gives T3期.
            if(entity.issueNO==0){
                viewHolder.titleText.setText(entity.title);
            }else{
                viewHolder.titleText.setText(entity.title + entity.issueNO + "期");
            }
            viewHolder.subTitleText.setText(entity.subTitle);
            // After each bind exactly one of continueText and totalText is visible, so a recycled
            // card never shows both.
            if (entity.istaskMyData) {
                viewHolder.continueText.setVisibility(View.VISIBLE);
                viewHolder.totalText.setVisibility(View.GONE);
            } else {
                viewHolder.continueText.setVisibility(View.GONE);
                viewHolder.totalText.setVisibility(View.VISIBLE);
                // incomeAll is passed to formatFloat with 2 as the digit argument and gets a plus
                // sign in front.
                viewHolder.totalText.setText("+" + StringUtil.formatFloat(entity.incomeAll,2));
            }
            Logger.error("图片地址", entity.logo);
            // logo is parsed straight into a Uri and loaded into the drawee through the shared
            // ImageLoader.
            ImageLoader.loadImage(viewHolder.faceImage, Uri.parse(entity.logo));
            // A new listener is set on every bind and captures this row's entity, so a recycled
            // card opens the task it currently shows.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag string, for example task_cpl_item_42 for adId 42, is both stored on
                    // the clicked view and passed to ActivityLauncher.
                    String statiscType = "task_cpl_item_" + entity.adId;
                    v.setTag(statiscType);
                    ActivityLauncher.openTaskByType(activity, entity, statiscType);

                }
            });

            // Visibility is set in both branches, so a recycled card never keeps a stale type
            // name.
            if(TextUtils.isEmpty(entity.typeName)){
                viewHolder.typeNameText.setVisibility(View.GONE);
            }else{
                viewHolder.typeNameText.setVisibility(View.VISIBLE);
                viewHolder.typeNameText.setText(entity.typeName);
            }


            Logger.error("position",position+"");
            //设置标签
            if(StringUtil.isNotEmpty(entity.labelJson)){
                viewHolder.tagList.setVisibility(View.VISIBLE);

                try{
                    // fastjson turns labelJson into a list of TaskCplTagEntity, each giving one
                    // tag's content text and background color.
                    List<TaskCplTagEntity> tagList= com.alibaba.fastjson.JSON.parseArray(entity.labelJson,TaskCplTagEntity.class);
                    if(tagList!=null&&tagList.size()>0){
                        //显示标签
                        viewHolder.tagList.removeAllViews();
                        // The container is emptied just above this loop, so tags from the row this
                        // holder showed before do not pile up. The tags are then added in list
                        // order.
                        for(int i=0;i<tagList.size();i++){
                            // Each tag view is inflated with no parent and only then appended to
                            // the container.
                            View v = LayoutInflater.from(activity).inflate(R.layout.item_task_cpl_tag, null);
                            TextView tv_tag= (TextView) v.findViewById(R.id.tv_tag);
                            //设置颜色背景色
                            GradientDrawable drawable = new GradientDrawable();
                            // GradientDrawable takes the radius in pixels, so every tag gets a
                            // 5-pixel corner radius whatever the screen density.
                            drawable.setCornerRadius(5);//半径
                            // Color.parseColor throws IllegalArgumentException for a color string
                            // it cannot read. The catch below then hides the whole tag row.
                            drawable.setColor(Color.parseColor(tagList.get(i).color) );//背景颜色

                            tv_tag.setBackgroundDrawable(drawable);
                            tv_tag.setText(tagList.get(i).content);
                            viewHolder.tagList.addView(v);
                        }

                    }else{
                        // A null or empty parsed list hides the container. Any old child views
                        // stay in it but are not shown.
                        viewHolder.tagList.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // Any failure while parsing or building tags hides the container, even when
                    // some tags were already added.
                    viewHolder.tagList.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }else{
                viewHolder.tagList.setVisibility(View.GONE);
            }




        } else if (holder instanceof TaskCplMyViewHolder) {
            TaskCplMyViewHolder viewHolder = (TaskCplMyViewHolder) holder;
            TaskEntity entity = items.get(position);
            // A null entity leaves the holder's previous type-name state untouched.
            if (entity != null) {
                if(TextUtils.isEmpty(entity.typeName)){
                    viewHolder.typeNameText.setVisibility(View.GONE);
                }else{
                    viewHolder.typeNameText.setVisibility(View.VISIBLE);
                    viewHolder.typeNameText.setText(entity.typeName);
                }



            }
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    public class TaskCplViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView titleText;
        private SimpleDraweeView faceImage;
        private TextView subTitleText;
        private TextView totalText;
        private TextView continueText;
        private TextView typeNameText;
        private TextView remainDayText;
        private LinearLayout tagList;

        public TaskCplViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class TaskCplMyViewHolder extends RecyclerView.ViewHolder {

        private TextView typeNameText;

        public TaskCplMyViewHolder(View itemView) {
            super(itemView);
            typeNameText = itemView.findViewById(R.id.tv_type_name);
            AppHelper.getInstance().setFakeBold(typeNameText, true);

        }
    }

}
