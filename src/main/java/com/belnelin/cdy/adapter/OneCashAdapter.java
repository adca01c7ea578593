/*
 * Draws a chain of OneCash steps, each with a status dot, an image, a status label and connector
 * lines to its neighbours. A step with status 1 counts as done: its dot is selected, its label
 * shows its money value and its own image URL is loaded. Other steps show a locked image and 点击完成.
 * Connector colours depend on both this step and the one before it, so each bind also reads the
 * previous item through getItem. Taps either open the default task dialog or move to
 * InviteActivity, depending on the mode given at construction.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.invite.InviteActivity;
import com.belnelin.cdy.entity.task.OneCashItemEntity;
import com.belnelin.cdy.manager.ActivityLauncher;

public class OneCashAdapter extends BaseEntityAdapter<OneCashItemEntity> {
    // 0 点击时打开任务弹窗
    // 其他值 点击时跳转邀请页
    private int mode;

    public OneCashAdapter(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final View view = inflater.inflate(R.layout.item_onecash, parent, false);
            OneCashViewHolder viewHolder = new OneCashViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.leftLine = view.findViewById(R.id.v_line_left);
            viewHolder.rightLine = view.findViewById(R.id.v_line_right);
            viewHolder.statusText = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.dotIcon = (ImageView) view.findViewById(R.id.iv_dot);
            viewHolder.imageView = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            viewHolder.moneyText = (TextView) view.findViewById(R.id.tv_money);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OneCashViewHolder) {
            OneCashViewHolder viewHolder = (OneCashViewHolder) holder;
            final OneCashItemEntity item = items.get(position);
            viewHolder.dotIcon.setSelected(item.status == 1);
            // Done steps show their money text in the status label; moneyText itself is found in
            // onCreateViewHolder but not set here.
            viewHolder.statusText.setText(item.status == 1 ? item.money : "点击完成");

            if (item.status != 1) {
                viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.commen_72768e));
                ImageLoader.loadImage(viewHolder.imageView, DisplayUtil.getResourceUri(activity, R.mipmap.sign_locked));
            } else {
                viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.black));
                ImageLoader.loadImage(viewHolder.imageView, Uri.parse(item.url));
            }

            // Red marks links that touch a done step and gray the rest; both colours are parsed
            // from hex on every bind.
            int lineRed = Color.parseColor("#fc3c35");
            int lineGray = Color.parseColor("#e2e2e2");

            // The first step hides its left connector and the last hides its right, so the chain
            // has no loose ends at either side.
            viewHolder.leftLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            viewHolder.rightLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            // The left connector is red when this step is done or when the previous step is done.
            // For statuses [1, 0, 0], the second step's left line is red and the third's is gray.
            // The position check keeps getItem from being called with -1.
            viewHolder.leftLine.setBackgroundColor(item.status == 1
                    ? lineRed
                    : (position <= 0
                    ? lineGray
                    : (getItem(position - 1).status == 1 ? lineRed : lineGray)));
            // The right connector follows only this step's status. Whenever the next step is not
            // done, this matches that step's left connector, so the two halves of a link share a
            // colour.
            viewHolder.rightLine.setBackgroundColor(item.status == 1 ? lineRed : lineGray);

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In mode 0, the dialog opens only for unfinished steps and only when the
                    // stored is_cpl value is not 1; taps on finished steps do nothing.
                    if (mode == 0) {
                        int cpl = YdApplication.getInstance().getInt("is_cpl", 0);
                        if (cpl != 1 && item.status != 1) {
                            ActivityLauncher.openTaskDialogDefault(activity);
                        }
                    } else {
                        // Any other mode replaces the screen: the invite page is started and the
                        // host activity is finished, so going back does not return to it.
                        activity.startActivity(new Intent(activity, InviteActivity.class));
                        activity.finish();
                    }

                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class OneCashViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private View leftLine;
        private View rightLine;
        private TextView statusText;
        private ImageView dotIcon;
        private SimpleDraweeView imageView;
        private TextView moneyText;

        public OneCashViewHolder(View itemView) {
            super(itemView);
        }
    }
}
