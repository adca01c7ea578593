/*
 * Placeholder panel for a list that shows one of four state layouts (error, loading, empty or not
 * logged in) or hides itself. showState makes the panel visible and hides every state layout. It
 * then shows the one that matches the type and, for the three states that take taps, sets a click
 * handler on that state's center area. Callers supply the taps through setErrClick,
 * setNothingClick and setNoLoginClick, and can restyle the empty state with their own text and
 * image.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

import java.util.ArrayList;
import java.util.List;

public class ListInitView extends LinearLayout {

    /**
     * These are the type codes showState compares against; a value that matches none, such as 0,
     * leaves the panel visible with every state layout hidden.
     */
    public static int TYPE_ERR = 1;
    public static int TYPE_NOTHING = 2;
    public static int TYPE_LOADING = 3;
    public static int TYPE_NO_LOGIN = 4;

    private Context context;
    private LinearLayout errLayout;
    private LinearLayout loadingLayout;
    private LinearLayout nothingLayout;
    private LinearLayout noLoginLayout;
    private List<LinearLayout> stateLayouts;
    private TextView nothingText;
    private OnClickListener errClickListener;
    private OnClickListener nothingClickListener;
    private LinearLayout errCenterLayout;
    private LinearLayout nothingCenterLayout;
    private LinearLayout noLoginCenterLayout;
    private OnClickListener noLoginClickListener;
    private ImageView nothingImage;

    public ListInitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with this as the root attaches widget_list_init's children to this view, so
        // every id looked up below must exist in that layout.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_list_init, this);
        errLayout = view.findViewById(R.id.ll_err);
        loadingLayout = view.findViewById(R.id.ll_loading);
        nothingLayout = view.findViewById(R.id.ll_nothing);
        noLoginLayout = view.findViewById(R.id.ll_no_login);
        // Every state layout is listed here so that showState can hide them all before showing
        // one.
        stateLayouts = new ArrayList<>();
        stateLayouts.add(errLayout);
        stateLayouts.add(loadingLayout);
        stateLayouts.add(nothingLayout);
        stateLayouts.add(noLoginLayout);

        nothingText = view.findViewById(R.id.tv_nothing_text);

        errCenterLayout = view.findViewById(R.id.ll_err_center);
        nothingCenterLayout = view.findViewById(R.id.ll_nothing_center);
        noLoginCenterLayout = view.findViewById(R.id.ll_no_login_center);

        nothingImage = view.findViewById(R.id.iv_nothing_img);

    }

    public void setNothingText(String txt) {
        nothingText.setText(txt);
    }

    public void setNothingImg(int resId) {
        // A resource id of 0 hides the image; any other id shows the image and sets it.
        if (resId == 0) {
            nothingImage.setVisibility(GONE);
        } else {
            nothingImage.setVisibility(VISIBLE);
            nothingImage.setImageResource(resId);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showState(int type) {
        setVisibility(VISIBLE);
        for (LinearLayout layout : stateLayouts) {
            layout.setVisibility(GONE);
        }
        if (type == TYPE_ERR) {
            errLayout.setVisibility(VISIBLE);
            // The handler reads errClickListener when tapped, not when installed, so setErrClick
            // may come before or after showState; with no listener set, a tap does nothing.
            errCenterLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errClickListener != null) {
                        errClickListener.onClick(v);
                    }
                }
            });
        } else if (type == TYPE_NOTHING) {
            nothingLayout.setVisibility(VISIBLE);
            // Each call installs a new wrapper on the center area, replacing the previous one, and
            // the wrapper hands the tap to nothingClickListener.
            nothingCenterLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nothingClickListener != null) {
                        nothingClickListener.onClick(v);
                    }
                }
            });
        } else if (type == TYPE_LOADING) {
            // The loading state gets no tap handler.
            loadingLayout.setVisibility(VISIBLE);
        } else if (type == TYPE_NO_LOGIN) {
            noLoginLayout.setVisibility(VISIBLE);
            noLoginCenterLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noLoginClickListener != null) {
                        noLoginClickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setErrClick(OnClickListener errClickListener) {
        this.errClickListener = errClickListener;
    }

    public void setNothingClick(OnClickListener nothingClickListener) {
        this.nothingClickListener = nothingClickListener;
    }

    public void setNoLoginClick(OnClickListener noLoginClickListener) {
        this.noLoginClickListener = noLoginClickListener;
    }
}
