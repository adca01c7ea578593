/*
 * Draws a circular progress indicator: a grey disc, a filled pie sector for progress/max starting
 * at twelve o'clock, a white inner disc that leaves an 8-pixel ring of the pie showing, and the
 * text "progress/max" centred on top. setProgress updates the numbers and the angle and
 * invalidates the view so onDraw repaints it.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;

public class TaskProgressView extends View {

    private float startAngle = -90;  //设置起始角
    /**
     * Stays 0 until setProgress runs, so a new view shows the text 12/42 over an empty ring.
     */
    private float sweepAngle = 0;
    private int progress = 12;
    private int max = 42;
    private Context context;

    public TaskProgressView(Context context) {
        super(context);
        this.context = context;
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The measured width sets both the circle size and the pie bounds, so the drawing fits a
        // square view. The text is centred on getHeight instead.
        int width = getMeasuredWidth(); //得到width值
        Paint paint1 = new Paint();  //创建画笔
//画灰色背景
        paint1.setFlags(Paint.ANTI_ALIAS_FLAG);  //消除锯齿
        paint1.setColor(Color.parseColor("#eaeaea"));   //设置背景圆的颜色
        paint1.setStyle(Paint.Style.FILL);  //设置画笔样式
        canvas.drawCircle(width / 2, width / 2, width / 2, paint1);  //画圆形背景

        Paint paint2 = new Paint();  //创建画笔
        paint2.setFlags(Paint.ANTI_ALIAS_FLAG);  //消除锯齿
        RectF rectF = new RectF();
        //画饼
        paint2.setColor(getResources().getColor(R.color.soft));   //设置画笔颜色
        paint2.setStyle(Paint.Style.FILL);  //设置画笔样式
        rectF.set(0, 0, width, width);
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paint2);  //画饼


        Paint paint4 = new Paint();  //创建画笔
        paint4.setFlags(Paint.ANTI_ALIAS_FLAG);  //消除锯齿
        paint4.setColor(getResources().getColor(R.color.white));   //画留白的那个圆的颜色
        paint4.setStyle(Paint.Style.FILL);  //设置画笔样式
        // A radius 8 pixels smaller than the outer circle covers the pie's centre, leaving only an
        // 8-pixel ring of it.
        canvas.drawCircle(width / 2, width / 2, width / 2 - 8, paint4);  //留白圆

        /*
         * 文字水平垂直居中
         */

        String str = progress + "/" + max;
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(DisplayUtil.spToPx(YdApplication.getInstance(), 12));
        paint.setColor(getResources().getColor(R.color.black));

        float text_width = paint.measureText(str);
        float startX = (getWidth() - text_width) / 2;   //得到X轴坐标
        float baseline = 0;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();         //得到FontMetrics
        baseline = fontMetrics.ascent;                              //得到ascent
        // Ascent is negative, so adding (|ascent| − descent)/2 to the half height centres the
        // glyphs vertically. For example, ascent −28 and descent 7 on a 100-pixel view give a
        // baseline at 50 + 10.5 = 60.5.
        float startY = getHeight() / 2 + (Math.abs(baseline) - fontMetrics.descent) / 2;  //得到Y轴坐标
        canvas.drawText(str, startX, startY, paint);   //设置文字
    }

    /*
     * 设置进度条分割角度值
     */
    public void setProgress(int start, int end) {
        progress = start;
        max = end;
        // The angle is the fraction of a full turn; for example, start 12 and end 42 give 12 × 360
        // / 42 ≈ 102.9 degrees.
        sweepAngle = start * 360.0f * 1.0f / end;
        this.invalidate();
    }
}
