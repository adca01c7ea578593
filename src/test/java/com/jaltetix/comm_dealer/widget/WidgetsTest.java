/*
 * Robolectric tests of the comm_dealer custom widgets, each built in code on a fresh Activity and
 * driven directly. TitleView is checked for its title, back listener and bar fading. MyDragView is
 * checked for moving by the drag distance while a tap still clicks. CountNumberView is checked for
 * its yuan text, and ImageCenterSpan for where it translates the canvas before drawing.
 */
package com.jaltetix.comm_dealer.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Recreated in setUp before every test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void titleViewShowsItsTitleRunsBackAndFadesItsBar() {
        TitleView title = new TitleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleStyle, "dark").build());
        activity.setContentView(title);
        final int[] backs = {0};
        title.setTitle("我的任务");
        // The back listener counts its calls, so the click on v_back can be checked.
        title.setListener(() -> backs[0]++);
        TextView titleText = title.findViewById(R.id.tv_title);

        assertEquals("我的任务", titleText.getText().toString());
        assertEquals("dark style", Color.WHITE, titleText.getCurrentTextColor());
        title.findViewById(R.id.v_back).performClick();
        assertEquals(1, backs[0]);

        // Called with 0 and true, setDrak2 sets the bar's background alpha to 0 and makes the
        // divider line GONE.
        title.setDrak2(0, true);
        ColorDrawable bar = (ColorDrawable) title.findViewById(R.id.ll_root).getBackground();
        assertEquals(0, bar.getAlpha());
        assertEquals(View.GONE, title.findViewById(R.id.ic_line).getVisibility());
        // With 255 and false, the bar is opaque, the title turns the black color resource and the
        // line shows again.
        title.setDrak2(255, false);
        assertEquals(255, ((ColorDrawable) title.findViewById(R.id.ll_root).getBackground()).getAlpha());
        assertEquals(activity.getResources().getColor(R.color.black), titleText.getCurrentTextColor());
        assertEquals(View.VISIBLE, title.findViewById(R.id.ic_line).getVisibility());
    }

    private static void touch(View view, int action, float x, float y) {
        // Events go straight to the view, so x and y are in its own coordinates. The down time and
        // event time are both 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void dragViewMovesWhereItIsDroppedAndATapStillClicks() {
        RelativeLayout parent = new RelativeLayout(activity);
        MyDragView drag = new MyDragView(activity);
        parent.addView(drag, new RelativeLayout.LayoutParams(100, 100));
        activity.setContentView(parent);
        // Measuring and laying out the parent at 320x470 gives the drag view real bounds at (0, 0)
        // before it is touched.
        parent.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 320, 470);
        final int[] dropped = new int[2];
        final int[] clicks = {0};
        // Records the position the callback reports on drop. The 5 is passed as given.
        drag.setScreen((x, y) -> { dropped[0] = x; dropped[1] = y; }, 5);
        drag.setOnClickListener(v -> clicks[0]++);

        touch(drag, MotionEvent.ACTION_DOWN, 50, 50);
        touch(drag, MotionEvent.ACTION_MOVE, 150, 250);
        // Down at (50, 50) and up at (150, 250) is a move of (100, 200). Starting from (0, 0), the
        // margins become 100 and 200, the callback reports the same values, and no click fires.
        touch(drag, MotionEvent.ACTION_UP, 150, 250);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) drag.getLayoutParams();
        assertEquals(100, params.leftMargin);
        assertEquals(200, params.topMargin);
        assertEquals(100, dropped[0]);
        assertEquals(200, dropped[1]);
        assertEquals(0, clicks[0]);

        touch(drag, MotionEvent.ACTION_DOWN, 120, 220);
        // A move of only (2, 1) counts as a tap.
        touch(drag, MotionEvent.ACTION_UP, 122, 221);
        // Idling the main looper runs any click posted to it before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void countNumberViewShowsYuanWithThousands() {
        CountNumberView number = new CountNumberView(activity, null);
        number.setNumber(1234567f);
        // The number gets a ¥ prefix and thousands grouping, with no decimals.
        assertEquals("¥1,234,567", number.getText().toString());
    }

    @Test
    public void imageCenterSpanCentresTheImageOnTheTextBand() {
        final float[] translated = new float[2];
        // A Canvas subclass that records the arguments of translate instead of moving the canvas,
        // so the span's offsets can be read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void translate(float dx, float dy) {
                translated[0] = dx;
                translated[1] = dy;
            }
        };
        Paint paint = new Paint();
        paint.setTextSize(40);
        ImageCenterSpan span = new ImageCenterSpan(activity, R.mipmap.back_ight);
        // Draws with x 12, top 0, baseline y 100 and bottom 150.
        span.draw(canvas, "a", 0, 1, 12f, 0, 100, 150, paint);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // The image height is read from the bottom of the drawable's bounds.
        int imageHeight = span.getDrawable().getBounds().bottom;
        // The horizontal offset is exactly the x passed to draw.
        assertEquals(12f, translated[0], 0f);
        // the image's middle sits on the middle of the text's ascent-descent band
        assertEquals(100 + (metrics.ascent + metrics.descent) / 2f, translated[1] + imageHeight / 2f, 1f);
    }
}
