// Replaces NewbieGuide's Controller (com.app.hubert.guide, not served): shows a guide's pages one after
// another in a layer over the activity, dimmed except for the highlighted views, and records that the
// guide's label was shown.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller extends b_2 {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private GuideLayout layer;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    /** Shows the first page once the activity is laid out, unless the label was shown before. */
    public void show() {
        final Activity activity = builder.activity;
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && builder.label != null && prefs.getBoolean(builder.label, false)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || builder.pages.isEmpty() || layer != null) {
                    return;
                }
                layer = new GuideLayout(activity);
                decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (builder.label != null) {
                    prefs.edit().putBoolean(builder.label, true).apply();
                }
                showPage(0);
                if (builder.onGuideChangedListener != null) {
                    builder.onGuideChangedListener.onShowed(Controller.this);
                }
            }
        });
    }

    /** Moves to the next page, or removes the guide after the last one. */
    public void showNext() {
        if (current + 1 < builder.pages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    @Override
    public void remove() {
        if (layer == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) {
            parent.removeView(layer);
        }
        layer = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    private void showPage(int index) {
        current = index;
        GuidePage page = builder.pages.get(index);
        layer.page = page;
        layer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(layer.getContext());
        if (page.layoutRes != 0) {
            View view = inflater.inflate(page.layoutRes, layer, false);
            layer.addView(view);
            for (int id : page.clickToDismissIds) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showNext();
                        }
                    });
                }
            }
            if (page.onLayoutInflatedListener != null) {
                page.onLayoutInflatedListener.onLayoutInflated(view, this);
            }
        }
        for (int i = 0; i < page.options.size(); i++) {
            RelativeGuide relativeGuide = page.options.get(i).relativeGuide;
            if (relativeGuide != null) {
                View view = inflater.inflate(relativeGuide.layoutRes, layer, false);
                view.setTag(i);
                layer.addView(view);
            }
        }
        layer.invalidate();
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    /** The layer: a dim cover with the highlighted views' areas cut out, the page's views on top. */
    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect rect = new Rect();
        GuidePage page;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        /** The highlighted view's area in this layer's coordinates. */
        private Rect area(View view) {
            int[] at = new int[2];
            int[] own = new int[2];
            view.getLocationInWindow(at);
            getLocationInWindow(own);
            rect.set(at[0] - own[0], at[1] - own[1], at[0] - own[0] + view.getWidth(), at[1] - own[1] + view.getHeight());
            return rect;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The dim colour is fixed in this stub, whereas NewbieGuide lets each page set its own
            // background colour.
            canvas.drawColor(0xb2000000);
            if (page != null) {
                for (View view : page.highlights) {
                    // Each highlight is cut out as a plain rectangle of the view's bounds;
                    // NewbieGuide itself can also cut circles, ovals and rounded rectangles.
                    canvas.drawRect(area(view), clear);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child.getTag() instanceof Integer) || page == null) {
                    continue;
                }
                int index = (Integer) child.getTag();
                RelativeGuide guide = page.options.get(index).relativeGuide;
                Rect r = area(page.highlights.get(index));
                int gap = Math.round(guide.padding * density);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int x = r.centerX() - w / 2;
                int y = r.centerY() - h / 2;
                switch (guide.gravity) {
                    case Gravity.TOP:
                        y = r.top - gap - h;
                        break;
                    case Gravity.BOTTOM:
                        y = r.bottom + gap;
                        break;
                    case Gravity.LEFT:
                        x = r.left - gap - w;
                        break;
                    case Gravity.RIGHT:
                        x = r.right + gap;
                        break;
                }
                child.layout(x, y, x + w, y + h);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && page != null) {
                for (int i = 0; i < page.highlights.size(); i++) {
                    HighlightOptions options = page.options.get(i);
                    View view = page.highlights.get(i);
                    if (options.onClickListener != null && area(view).contains((int) event.getX(), (int) event.getY())) {
                        options.onClickListener.onClick(view);
                        return true;
                    }
                }
                if (page.everywhereCancelable) {
                    showNext();
                }
            }
            // The layer takes every touch, so nothing under it reacts while the guide shows.
            return true;
        }
    }
}
