/*
 * Shows a vertical list of tappable text rows, either as a centered card that slides in from the
 * right or pinned to the bottom and sliding up. setItems builds the rows from DialogButton
 * objects, and show attaches that list to the container before displaying. Thin lines separate the
 * rows. Each row runs its listener, or dismisses the dialog when it has none.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;
import com.jaltetix.comm_dealer.util.DisplayUtil;

import java.util.List;

public class ListDialog extends BaseDialog {
    public ListDialog(Activity activity,int gravity) {
        super(activity,gravity);
        // Only CENTER and BOTTOM get an animation, and only CENTER gets 40dp side margins; any
        // other gravity keeps the full width and the window's default animation.
        if(gravity== Gravity.CENTER){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
            layoutParams.leftMargin = DisplayUtil.dp(activity,40);
            layoutParams.rightMargin = DisplayUtil.dp(activity,40);
            container.setLayoutParams(layoutParams);
            getWindow().setWindowAnimations(R.style.SlideRightInLeftOut);
        }else if(gravity== Gravity.BOTTOM){
            getWindow().setWindowAnimations(R.style.SlideBottomInBottomOut);
        }
        // This padding applies whatever the gravity.
        container.setPadding(DisplayUtil.dp(activity,10), DisplayUtil.dp(activity,10), DisplayUtil.dp(activity,10), DisplayUtil.dp(activity,10));

    }


    @Override
    public void show() {
        if (mItemsLayout != null) {
            container.addView(mItemsLayout);
        }
        super.show();
    }

    public ListDialog setItems(List<DialogButton> list) {
        mItemsLayout = new LinearLayout(getContext());
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mItemsLayout.setLayoutParams(layoutParams);
        for (final DialogButton button: list) {
            // indexOf finds the first equal element, and DialogButton keeps Object's identity
            // equality, so every row except the first gets a separator above it; a repeated
            // instance also finds its first index and gets none.
            if(list.indexOf(button)>0){
                View line=new View(getContext());
                // The height of 1 is in raw pixels, not dp.
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
                line.setBackgroundColor(getContext().getResources().getColor(R.color.bg));
                mItemsLayout.addView(line);
            }

            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setPadding(0, DisplayUtil.dp(mActivity,10), 0, DisplayUtil.dp(mActivity,10));
            // The row, not the text, carries the click and the pressed background, so the whole
            // padded width is tappable.
            item.setBackgroundResource(R.drawable.btn_normal_white);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button.listener == null) {
                        dismiss();
                    } else {
                        button.listener.onClick();
                    }
                }
            });
            TextView text = new TextView(getContext());
            // button.textColor is not read; every row uses buttonColor.
            text.setTextColor(getContext().getResources().getColor(buttonColor));
            text.setText(button.text);
            text.setTextSize(16);
            text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));

            item.addView(text);
            mItemsLayout.addView(item);
        }

        return this;
    }
    private LinearLayout mItemsLayout;

}
