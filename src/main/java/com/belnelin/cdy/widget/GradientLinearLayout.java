/*
 * LinearLayout that paints a diagonal linear gradient across its full bounds once setGradient
 * supplies two color strings, with rounded corners where the platform allows. setGradient stores
 * the values, turns drawing on and invalidates, and onDraw builds the shader from them on each
 * pass.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GradientLinearLayout extends LinearLayout {

    private String startColor;

    private String endColor;
    private int cornerRadius;

    public GradientLinearLayout(Context context) {
        super(context);
    }

    public GradientLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Canvas canvas;

    @Override
    protected void onDraw(Canvas canvas) {
        // Painting after super.onDraw puts the gradient over any background but under the
        // children, which the layout draws after onDraw.
        super.onDraw(canvas);
        this.canvas=canvas;
        final int width = getWidth();
        final int height = getHeight();
        // Only startColor is checked, so endColor must also be a string Color.parseColor accepts,
        // such as "#FF8800", or parsing throws.
        if (!TextUtils.isEmpty(startColor)) {
            final Paint paint = new Paint();
            // The gradient runs from the top-left to the bottom-right corner; null positions
            // spread the two colors evenly along it.
            final LinearGradient shader = new LinearGradient(0, 0, width, height,
                    new int[]{Color.parseColor(startColor),
                              Color.parseColor(endColor)}, null,
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);

            // The float-coordinate drawRoundRect exists only from API 21, so older devices get
            // square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (cornerRadius > 0) {
                    canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, paint);
                } else {
                    canvas.drawRect(0, 0, width, height, paint);
                }
            } else {
                canvas.drawRect(0, 0, width, height, paint);
            }
        }
    }

    public void setGradient(String startColor, String endColor, int cornerRadius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.cornerRadius = cornerRadius;
        // A layout draws nothing of its own by default, so onDraw would be skipped without this.
        setWillNotDraw(false);
        invalidate();
    }
}
