/*
 * Binds daily red-packet sign-in entries into RecyclerView rows. View type 0 inflates
 * item_sign_hongbao and caches its views in a HongbaoSignViewHolder, and other types go to
 * BaseEntityAdapter. Binding loads the packet image, colours the day label, picks the status icon
 * from signStatus and may start one of two adapter-wide animators: floatIcon for the icon of
 * today's entry and rotateIcon for the packet image. stopAnimations cancels both animators. Taps
 * are forwarded to the callback set with setItemClickListener.
 */
package com.belnelin.cdy.sign15.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.sign15.entity.SignHongbaoEntity;

/**
 * 红包签到
 */
public class HongbaoSignAdapter extends BaseEntityAdapter<SignHongbaoEntity> {

    private ItemClickCallback itemClickListener;

    public HongbaoSignAdapter(final Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.item_sign_hongbao, parent, false);
                viewHolder = new HongbaoSignViewHolder(view);
                HongbaoSignViewHolder signViewHolder = (HongbaoSignViewHolder) viewHolder;
                // The holder's private fields are filled here by the enclosing adapter, which an
                // inner class allows; the holder constructor itself looks up no views.
                signViewHolder.root = view.findViewById(R.id.v_root);
                signViewHolder.image = view.findViewById(R.id.img_hongbao);
                signViewHolder.dateText = view.findViewById(R.id.tv_date);
                signViewHolder.statusIcon = view.findViewById(R.id.img_status);
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind resets the row height to WRAP_CONTENT on the existing layout params, so a
        // height set earlier on a recycled row is undone.
        holder.itemView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
        if (holder instanceof HongbaoSignViewHolder) {
            HongbaoSignViewHolder hongbaoSignViewHolder = (HongbaoSignViewHolder) holder;
            final SignHongbaoEntity entity = items.get(position);
            ImageLoader.loadImage(hongbaoSignViewHolder.image, Uri.parse(entity.img));
            // A new listener is attached on each bind, capturing this entity and position; rows
            // whose signStatus is 0 ignore taps.
            hongbaoSignViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && entity != null && entity.signStatus != 0) {
                        itemClickListener.itemOnClickCallback(entity, position);
                    }
                }
            });
            // The day label is darker (commen_666666) for the entry labelled 今天 and lighter
            // (commen_999999) for the others.
            if (StringUtil.isNotEmpty(entity.showDay)) {
                if (entity.showDay.equals("今天")) {
                    hongbaoSignViewHolder.dateText.setTextColor(activity.getResources().getColor(R.color.commen_666666));
                } else {
                    hongbaoSignViewHolder.dateText.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                }
                hongbaoSignViewHolder.dateText.setText(entity.showDay);
            }
            // signStatus picks the icon: 0 and -1 hide it, 1 shows qiandao_ic_dianwoqd floating
            // for 今天 or qiandao_ic_dianwobu otherwise, 2 shows qiandao_ic_manzu, 3 darkens the
            // date and sets qiandao_ic_five, and 4 sets qiandao_ic_manzu and rotates the packet
            // image.
            if (0 == entity.signStatus) {
                hongbaoSignViewHolder.statusIcon.setVisibility(View.INVISIBLE);
            }
            else if (1 == entity.signStatus) {
                hongbaoSignViewHolder.statusIcon.setVisibility(View.VISIBLE);
                //今天
                if ("今天".equals(entity.showDay)) {
                    hongbaoSignViewHolder.statusIcon.setImageResource(R.mipmap.qiandao_ic_dianwoqd);
                    floatIcon(hongbaoSignViewHolder.statusIcon);
                } else {
                    hongbaoSignViewHolder.statusIcon.setImageResource(R.mipmap.qiandao_ic_dianwobu);
                }
            }
            else if (2 == entity.signStatus) {
                hongbaoSignViewHolder.statusIcon.setVisibility(View.VISIBLE);
                hongbaoSignViewHolder.statusIcon.setImageResource(R.mipmap.qiandao_ic_manzu);
            }
            else if (3 == entity.signStatus) {
                hongbaoSignViewHolder.dateText.setTextColor(activity.getResources().getColor(R.color.commen_666666));
                hongbaoSignViewHolder.statusIcon.setImageResource(R.mipmap.qiandao_ic_five);
            }
            else if (4 == entity.signStatus) {
                hongbaoSignViewHolder.statusIcon.setImageResource(R.mipmap.qiandao_ic_manzu);
                rotateIcon(hongbaoSignViewHolder.image);
            } else if(-1 == entity.signStatus) {
                hongbaoSignViewHolder.statusIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Plain view cache whose fields are assigned in onCreateViewHolder.
     */
    public class HongbaoSignViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private View root;
        private TextView dateText;
        private ImageView statusIcon;
        public HongbaoSignViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One rotate animator is shared by the whole adapter. A call with a different view cancels it
     * and builds one for that view; stopAnimations clears it.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * Only one view rotates at a time: a call for a different view cancels the current animator
     * first, while a call for the same view restarts the existing one. The keyframes 0, 30, 30,
     * -30, -30, 0 over 500 ms make five 100 ms segments, so the view tilts to 30 degrees, holds,
     * swings to -30, holds and returns to 0, repeating forever.
     */
    public void rotateIcon(final View view) {
        if (rotateAnimator != null && rotateAnimator.getTarget() != view) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 30f, 30f, -30f, -30f, 0f);
            rotateAnimator.setDuration(500);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling replaces the field with a 1 ms animator that sets the rotation back
                // to 0, so a stopped view does not stay tilted; the caller that cancelled then
                // sets the field to null, and that reset animator finishes on its own.
                rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 0f);
                rotateAnimator.setDuration(1l);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setRepeatCount(1);
                rotateAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        }
        rotateAnimator.start();
    }

    private ObjectAnimator translateAnimator;
    /**
     * Floats the view up 10 px and back every 900 ms, forever. Each call cancels the previous
     * animator and builds a new one, which the field keeps for stopAnimations.
     */
    public void floatIcon(final View view) {
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        // With keyframes 0, -10, 0 over 900 ms, the view rises 10 px in 450 ms and falls back in
        // 450 ms.
        translateAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, -10f, 0f);
        translateAnimator.setDuration(900);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimator.start();
        translateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // As in rotateIcon, cancelling starts a 1 ms animator that puts translationY back
                // to 0 on this animator's view; when floatIcon did the cancelling, it then
                // overwrites the field with its new animator.
                translateAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, 0f);
                translateAnimator.setDuration(1l);
                translateAnimator.setInterpolator(new LinearInterpolator());
                translateAnimator.setRepeatCount(1);
                translateAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Animators that exist but are not running are neither cancelled nor cleared.
     */
    public void stopAnimations() {
        if (null != rotateAnimator &&rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (null != translateAnimator &&translateAnimator.isRunning()) {
            translateAnimator.cancel();
            translateAnimator = null;
        }
    }

    public void setItemClickListener(ItemClickCallback itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
