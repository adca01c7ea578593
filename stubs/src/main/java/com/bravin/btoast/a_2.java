package com.bravin.btoast;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the BToast library (com.bravin.btoast, not served), under the shrunk name its caller
 * ToastUtil uses: a(context) starts a toast, a(text) and a(durationMillis) set it, a() shows it;
 * b_2.a().a(textSizeSp).a(application) sets the text size of every later toast.
 */
public class a_2 {

    private static int textSizeSp = 14;

    private final Context context;
    private String text = "";
    private int durationMillis = 2000;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public a_2 a(String text) {
        this.text = text;
        return this;
    }

    public a_2 a(int durationMillis) {
        this.durationMillis = durationMillis;
        return this;
    }

    /**
     * A rounded dark label at the bottom; more than 2 s shows it for Toast.LENGTH_LONG.
     */
    public void a() {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(textSizeSp);
        label.setTextColor(Color.WHITE);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xDD333333);
        background.setCornerRadius(padding);
        label.setBackground(background);

        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(label);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, padding * 8);
        toast.setDuration(durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public static class b_2 {
        private int textSize = textSizeSp;

        public static b_2 a() {
            return new b_2();
        }

        public b_2 a(int textSizeSp) {
            this.textSize = textSizeSp;
            return this;
        }

        public void a(Application application) {
            textSizeSp = textSize;
        }
    }
}
