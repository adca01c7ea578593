/*
 * Shows a toast with the custom toast_clear_layout view, centered on screen and shifted 100 dp
 * down, through one lazily created shared instance. The instance holds no state; each show call
 * inflates a fresh view and creates a new Toast.
 */
package com.jaltetix.comm_dealer.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.comm_dealer.R;

public class ToastHelper {
    private static ToastHelper instance;//单例模式的引用
    public static ToastHelper getInstance(){
        if (instance==null) {
            synchronized (ToastHelper.class) {
                if (instance==null) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }
    public void show(Context mContext, String msg, int duration){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.toast_clear_layout, null, false);
        TextView textView = inflate.findViewById(R.id.tv_toast);
        textView.setText(msg);
        Toast toast = new Toast(mContext);
        // The y offset is 100 dp converted to pixels by DisplayUtil.dp2px for the given context,
        // and a positive offset moves the toast below center.
        toast.setGravity(Gravity.CENTER, 0, DisplayUtil.dp2px(mContext,100));
        toast.setView(inflate);
        // duration is passed straight to Toast, which takes Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.show();
    }
}
