// Stand-in for the cmgame mini-game SDK's RefreshNotifyView (outside SDK, not served): an icon and a text over a
// refresh button.
package com.cmcm.cmgame.misc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RefreshNotifyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;
    private final Button button;

    public RefreshNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        button = new Button(context);
        button.setText("刷新");
        addView(imageView);
        addView(textView);
        addView(button);
    }

    public void setRefreshText(int resId) {
        textView.setText(resId);
    }

    public void setRefreshImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setRefreshEnabled(boolean enabled) {
        button.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnRefreshClick(final OnRefreshClickListener listener) {
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefreshClick();
            }
        });
    }

    public interface OnRefreshClickListener {
        void onRefreshClick();
    }
}
