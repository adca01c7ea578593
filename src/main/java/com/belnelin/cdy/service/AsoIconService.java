/*
 * Shows a draggable floating icon over other apps for a task whose logo is loaded from a URL.
 * onCreate prepares the window manager and one shared set of layout params. onBind reads the task
 * from the intent and calls showIcon, which inflates the icon view, loads the logo and adds the
 * view to the window. The touch listener moves the window by changing those same layout params,
 * and hideIcon, also called from onDestroy, removes the view. The iconShown flag keeps the view
 * from being added twice or removed twice.
 */
package com.belnelin.cdy.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.common.BetConstants;
import com.belnelin.cdy.entity.task.TaskEntity;

public class AsoIconService extends Service implements BetConstants {
    /**
     * Static, so it is shared by every instance: set true in onCreate and false in onDestroy.
     */
    public static boolean running             = false;
    public Context context               = null;
    public TaskEntity task                = null;

    private AsoIconLocalBinder binder = new AsoIconLocalBinder();

    @Override
    public IBinder onBind(Intent intent) {

        if(intent != null) {
            // The task must be read before showIcon, because showIcon shows nothing while the task
            // is null or has an empty logo.
            task = (TaskEntity)intent.getSerializableExtra("com.belnelin.cdy.key_data");
            showIcon();
        }

        // Callers reach this service instance through the binder's getService.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        running = true;

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();

        // Above N_MR1 the overlay type is used; exactly N_MR1 uses system alert; KITKAT up to
        // below N_MR1 uses toast; older versions use system alert.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            //适配android O
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //适配4.4及以上
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        //不可聚焦 不拦截窗口外的触摸
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable keeps key input with the app below, and not touch modal sends touches
        // outside the icon to the windows behind it.
        layoutParams.flags   = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

    }

    /**
     * True while iconView is attached to the window; showIcon sets it and hideIcon clears it.
     */
    public boolean iconShown = false;
    public View iconView;
    private SimpleDraweeView iconImage;
    private WindowManager windowManager;
    /**
     * A single params object is shared by showIcon and the drag listener, so a drag changes the
     * stored position directly.
     */
    private WindowManager.LayoutParams layoutParams;

    public void showIcon() {

        if(task != null && StringUtil.isNotEmpty(task.logo)) {

            // A second call while the icon is shown only logs, so the view is never added twice.
            if(!iconShown) {
                Logger.error("调用了悬浮显示了666","666");

                iconShown = true;
                iconView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.service_aso_icon, null);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Each new show resets the position to 20,20 from the top-left, whatever earlier
                // drags did.
                layoutParams.x = 20;
                layoutParams.y = 20;

                iconImage   = (SimpleDraweeView)iconView.findViewById(R.id.img_icon);

                ImageLoader.loadImage(iconImage, Uri.parse(task.logo));

                // The view is added before the drag listener is set; the listener's
                // updateViewLayout calls need the view to be attached.
                windowManager.addView(iconView, layoutParams);
                iconView.setOnTouchListener(new IconDragListener());
             }
             else {
                Logger.error("调用了正在显示弹框","7777");
            }
        }
    }

    public void hideIcon() {

        try {
            Logger.error("调用了关闭悬浮调用了", "open");

            // All three checks must hold; after one removal iconShown is false, so a second call
            // removes nothing.
            if(windowManager != null && iconView != null && iconShown) {
                windowManager.removeView(iconView);

                Logger.error("调用了关闭悬浮", "open");

                iconShown = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        Logger.error("关闭了服务","unbindService");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.error("关闭了服务","onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // hideIcon removes the view from the window and resets the flag.
        hideIcon();

        if(windowManager != null) {
            View view = iconView;
        }

        Logger.error("关闭了服务","onDestroy");
    }

    /**
     * Moves the icon window by the raw-screen distance between touch events.
     */
    private class IconDragListener implements View.OnTouchListener {
        /**
         * Last raw touch position, set on down and updated on every move so each step adds only
         * the new distance.
         */
        private int lastX, lastY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x    = (int) event.getRawX();
                    int y    = (int) event.getRawY();
                    int disX = x - lastX;
                    int disY = y - lastY;
                    lastX = x;
                    lastY = y;
                    // Example: down at 100,200 then move to 110,190 gives a distance of 10,-10, so
                    // an icon at 20,20 moves to 30,10.
                    layoutParams.x = layoutParams.x + disX;
                    layoutParams.y = layoutParams.y + disY;
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                default:
                    break;
            }

            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
    }

    /**
     * Lets a bound client get this service and call showIcon or hideIcon on it.
     */
    public class AsoIconLocalBinder extends Binder {

        public AsoIconService getService() {
            return AsoIconService.this;
        }
    }
}
