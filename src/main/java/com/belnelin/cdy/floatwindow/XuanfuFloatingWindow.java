/*
 * Manages one overlay window that shows either a small draggable icon or a list panel, both placed
 * with a single shared WindowManager.LayoutParams. setGravity must run first because it fetches
 * the WindowManager and creates the params that showIcon, showList and the drag handler use
 * without checks. A tap on the icon opens the list when setData supplied a non-empty list, or
 * brings the host activity's task to the front; the list's img4 button switches back to the icon.
 * hide removes whichever views are attached and stops the guide pulse animation.
 */
package com.belnelin.cdy.floatwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.suspension.SuspensionAdapter;
import com.belnelin.cdy.entity.xuanfu.SuspensionEntity;
import com.belnelin.cdy.entity.xuanfu.XuanfuDataInfoEntity;

import java.util.List;

public class XuanfuFloatingWindow implements View.OnClickListener {

    /**
     * Created once by getInstance and kept in this static field; its context is also cast to
     * Activity in showList and while dragging, so the first caller should pass an Activity.
     */
    private static XuanfuFloatingWindow instance;

    private Context context;

    private WindowManager windowManager;

    /**
     * True while iconRoot is attached; stops showIcon from inflating and adding a second icon
     * view.
     */
    private boolean iconShown;

    private boolean listShown;//悬浮列表显示

    private boolean visible;

    /**
     * Shared by the icon and list views, so a drag's y survives switching between them while x and
     * size are set per view.
     */
    private WindowManager.LayoutParams layoutParams;

    private ImageView iconImage;

    private ImageView iconImage2;

    private ImageView iconImage3;

    private View iconRoot;

    private List<SuspensionEntity> suspensionList;

    private View listRoot;

    private ImageView button;

    /**
     * Holds the scaleX animator from startPulse, and hideAnimator the scaleY one, so
     * cancelAnimators can stop the pulse.
     */
    private ObjectAnimator showAnimator;

    private ObjectAnimator hideAnimator;

    private XuanfuDataInfoEntity xuanfuData;

    private RecyclerView recyclerView;

    private TextView titleView;

    private SuspensionAdapter adapter;

    private SimpleDraweeView icon;


    private XuanfuFloatingWindow(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lazy creation; the context passed on any later call is ignored once an
     * instance exists.
     */
    public static XuanfuFloatingWindow getInstance(Context context) {

        if (instance == null) {
            synchronized (XuanfuFloatingWindow.class) {
                if (instance == null) {
                    instance = new XuanfuFloatingWindow(context);
                }
            }
        }
        return instance;
    }


    public void setGravity(int[] gravities) {

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // API 26 and above uses TYPE_APPLICATION_OVERLAY; API 25 uses TYPE_SYSTEM_ALERT, API 19 to
        // 24 TYPE_TOAST, and older levels TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {// android8.0以上
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // Up to three gravity flags are ORed, e.g. {RIGHT, TOP} gives RIGHT|TOP; null, empty or
        // longer arrays fall back to LEFT|CENTER_VERTICAL, and showIcon and showList later reset
        // gravity to that same default.
        int gravitySize = gravities != null ? gravities.length : 0;
        layoutParams.format = PixelFormat.RGBA_8888;
        switch (gravitySize) {
            case 1:
                layoutParams.gravity = gravities[0];
                break;
            case 2:
                layoutParams.gravity = gravities[0] | gravities[1];
                break;
            case 3:
                layoutParams.gravity = gravities[0] | gravities[1] | gravities[2];
                break;
            default:
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;

        }

        // The overlay takes no key focus and lets touches outside its bounds reach the windows
        // behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }


    public void showIcon() {
        visible=true;
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        // Only the first call after hide builds and attaches the icon; later calls just set
        // visible and gravity.
        if (!iconShown) {
            iconRoot = LayoutInflater.from(context).inflate(R.layout.view_xuanfu_one, null);
            iconImage = iconRoot.findViewById(R.id.img1);
            iconImage2 = iconRoot.findViewById(R.id.img2);
            iconImage3 = iconRoot.findViewById(R.id.img3);
            iconShown = true;
            layoutParams.x = 0;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            windowManager.addView(iconRoot, layoutParams);

            iconRoot.setOnTouchListener(new DragTouchListener());
            iconImage.setOnTouchListener(new CloseTouchListener());

            // The list-opening image appears only if setData ran with a non-empty list before the
            // icon was built.
            if (suspensionList != null && suspensionList.size() > 0) {
                iconImage2.setVisibility(View.VISIBLE);
                iconImage2.setOnTouchListener(new IconTouchListener());
            } else {
                iconImage2.setVisibility(View.GONE);
            }

            // The pulsing guide image shows only while the stored flag is false, and the flag is
            // set to true right away, so it appears once.
            boolean isGuide = YdApplication.getInstance().getBoolean("sp_key_xuanfu_anim", false);
            if (!isGuide) {
                YdApplication.getInstance().putBoolean2("sp_key_xuanfu_anim", true);
                iconImage3.setVisibility(View.VISIBLE);
                iconImage3.setOnTouchListener(new GuideTouchListener());
                startPulse(iconImage3);
            } else {
                iconImage3.setVisibility(View.GONE);
            }
        }
    }


    public void showList() {
        visible=true;
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // Shifts the window 50 dp past the left edge on every call; the shared params keep this x
        // until showIcon rebuilds the icon.
        layoutParams.x = -DisplayUtil.dpToPx(context, 50);//移动出去屏幕
        if (!listShown) {
            listRoot = LayoutInflater.from(context).inflate(R.layout.view_xuanfu_two, null);
            button = listRoot.findViewById(R.id.img4);
            button.setOnClickListener(this);
            recyclerView = listRoot.findViewById(R.id.xuanfu_rv);
            titleView = listRoot.findViewById(R.id.tv_title);
            icon = listRoot.findViewById(R.id.img_icon);

            adapter = new SuspensionAdapter((Activity) context);
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

            listShown = true;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowManager.addView(listRoot, layoutParams);
        }
    }


    /**
     * Must precede showIcon for the list image to appear; a null argument throws when its list is
     * read.
     */
    public void setData(XuanfuDataInfoEntity xuanfuDataInfoEntity) {
        this.xuanfuData = xuanfuDataInfoEntity;
        suspensionList = xuanfuDataInfoEntity.list;
    }

    @Override
    public void onClick(View view) {
        // The list's close button tears down the list window and rebuilds the icon.
        if (view.getId() == R.id.img4) {
            cancelAnimators();
            hide();
            showIcon();
        }
    }


    /**
     * Handles taps and vertical drags for the icon root; consumed stays false, so it always
     * returns false.
     */
    private class DragTouchListener implements View.OnTouchListener {
        boolean consumed = false;

        private int lastRawX;
        private int lastRawY;
        private int downRawX;
        private int downRawY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    // Only horizontal distance from the DOWN point is checked; an UP less than 10
                    // px away counts as a tap.
                    if (Math.abs(event.getRawX() - downRawX) < 10.0F) {
                        // clickAction holds the code of the image last touched: 1 relaunches the
                        // app's task, 2 or 3 open the list.
                        if (clickAction == 1) {
                            hide();
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                // Builds a launcher intent for the context's own class with
                                // NEW_TASK and REORDER_TO_FRONT, bringing that activity's task
                                // forward; failures are only printed.
                                ComponentName cn = new ComponentName(context, Class.forName(context.getClass().getName()));
                                intent.setComponent(cn);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ((clickAction == 2 || clickAction == 3)) {
                            // A missing or empty list leaves the icon in place and does nothing.
                            if (suspensionList != null && suspensionList.size() > 0) {
                                cancelAnimators();
                                hide(); // 移除当前的图标悬浮窗
                                showList(); // 改为显示列表悬浮窗
                                // Title and header image come from setData's entity and are
                                // skipped when none was set, while the adapter still receives the
                                // list.
                                if (xuanfuData != null) {
                                    titleView.setText(StringUtil.htmlDecodeUrl(xuanfuData.title));
                                    ImageLoader.loadImage(icon, Uri.parse(xuanfuData.imgUrl));
                                }
                                adapter.setItems(suspensionList);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Only vertical movement is applied; the last positions update even when a
                    // move is refused, so a refused delta is dropped rather than carried forward.
                    int movedY = nowY - lastRawY;
                    lastRawX = nowX;
                    lastRawY = nowY;
                    // New y must stay strictly within plus or minus 200 dp; e.g. at density 2 the
                    // bound is 400 px, so y 380 plus a 30 px move is refused.
                    if (-DisplayUtil.dip2px((Activity) context, 200) < layoutParams.y + movedY &&
                            layoutParams.y + movedY < DisplayUtil.dip2px((Activity) context, 200)) {
                        layoutParams.y = layoutParams.y + movedY;
                        windowManager.updateViewLayout(view, layoutParams);
                    }
                    break;
                default:
                    break;
            }
            return consumed;
        }
    }

    /**
     * Written by the three child touch listeners and read on ACTION_UP by DragTouchListener; it
     * starts at 0 and is not reset after a gesture.
     */
    private int clickAction;

    /**
     * Child listeners only record which image was touched and return false, leaving the event to
     * normal dispatch.
     */
    private class CloseTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            clickAction = 1;
            return false;
        }
    }

    private class IconTouchListener implements View.OnTouchListener {
        boolean consumed = false;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            clickAction = 2;
            return false;
        }
    }
    private class GuideTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            clickAction = 3;
            return false;
        }
    }


    /**
     * Removes each attached view and drops its reference so the next showIcon or showList rebuilds
     * it; exceptions from removal are printed and swallowed.
     */
    public void hide() {
        visible=false;
        cancelAnimators();
        try {
            if (windowManager != null && iconRoot != null && iconShown) {
                iconShown = false;
                windowManager.removeView(iconRoot);
                iconRoot = null;
            }
            if (windowManager != null && listRoot != null && listShown) {
                listShown = false;
                windowManager.removeView(listRoot);
                listRoot = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 对悬浮窗的抖动动画
     */
    private void startPulse(View view) {
        // Scale X and Y run 1 to 1.1 to 0.9 and back forever in reverse mode, each pass lasting
        // the 1000 ms set on the AnimatorSet.
        showAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 0.9f);
        showAnimator.setRepeatMode(ValueAnimator.REVERSE);
        showAnimator.setRepeatCount(ValueAnimator.INFINITE);


        hideAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 0.9f);
        hideAnimator.setRepeatCount(ValueAnimator.INFINITE);
        hideAnimator.setRepeatMode(ValueAnimator.REVERSE);


        AnimatorSet alphaAnimator = new AnimatorSet();
        alphaAnimator.playTogether(showAnimator, hideAnimator);
        alphaAnimator.setDuration(1000L);
        alphaAnimator.start();

    }


    /**
     * Cancels both pulse animators and clears them, so a second call does nothing.
     */
    private void cancelAnimators() {
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }

    }

    public boolean isVisible() {
        return visible;
    }
}
