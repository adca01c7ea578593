// Replaces SmartTable (com.bin.david.form, not served): draws its rows as a table, one column per
// @SmartColumn field in id order, and scrolls (and zooms, when enabled) under the finger.
package com.bin.david.form.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.b.c_2;
import com.bin.david.form.data.column.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartTable<T> extends View {
    private final b_2 config = new b_2();
    private final List<Column> columns = new ArrayList<>();
    private List<T> rows = new ArrayList<>();
    private String title = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cell = new Rect();
    private final int pad;
    private int[] widths = new int[0];
    private int sequenceWidth;
    private boolean zoomable;
    private float zoom = 1f, maxZoom = 1f, minZoom = 1f;
    private float offsetX, offsetY;
    private final GestureDetector scroller;
    private final ScaleGestureDetector scaler;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pad = Math.round(6 * density);
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only dragging scrolls here, so the content stops when the finger lifts; SmartTable
        // itself keeps scrolling after a fling.
        scroller = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollContent(dx, dy);
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(minZoom, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                scrollContent(0, 0);
                return true;
            }
        });
    }

    public void setZoom(boolean zoomable, float maxZoom, float minZoom) {
        this.zoomable = zoomable;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    public b_2 getConfig() {
        return config;
    }

    /** Shows these rows; the columns come from the first row's class. */
    public void a(List<T> rows) {
        this.rows = rows == null ? new ArrayList<T>() : rows;
        columns.clear();
        if (!this.rows.isEmpty()) {
            Class<?> type = this.rows.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table = type.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            title = table == null ? "" : table.name();
            for (Field field : type.getFields()) {
                SmartColumn column = field.getAnnotation(SmartColumn.class);
                if (column != null) {
                    columns.add(new Column(column.id(), column.name().isEmpty() ? field.getName() : column.name(), field));
                }
            }
            Collections.sort(columns, new Comparator<Column>() {
                @Override
                public int compare(Column x, Column y) {
                    return x.id - y.id;
                }
            });
        }
        widths = new int[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            float width = config.showColumnTitle ? textPaint.measureText(columns.get(i).name) : 0;
            for (T row : this.rows) {
                width = Math.max(width, textPaint.measureText(columns.get(i).value(row)));
            }
            widths[i] = Math.round(width) + 2 * pad;
        }
        sequenceWidth = config.showRowSequence ? Math.round(textPaint.measureText(String.valueOf(this.rows.size()))) + 2 * pad : 0;
        offsetX = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    private int rowHeight() {
        return Math.round(textPaint.getFontSpacing()) + 2 * pad;
    }

    private int contentWidth() {
        int width = sequenceWidth;
        for (int w : widths) {
            width += w;
        }
        return width;
    }

    private int contentHeight() {
        int headers = (config.showTableTitle ? 1 : 0) + (config.showColumnSequence ? 1 : 0) + (config.showColumnTitle ? 1 : 0);
        return (headers + rows.size()) * rowHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(contentWidth(), widthMeasureSpec), resolveSize(contentHeight(), heightMeasureSpec));
    }

    private void scrollContent(float dx, float dy) {
        offsetX = Math.max(0, Math.min(offsetX + dx, contentWidth() * zoom - getWidth()));
        offsetY = Math.max(0, Math.min(offsetY + dy, contentHeight() * zoom - getHeight()));
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (zoomable) {
            scaler.onTouchEvent(event);
        }
        scroller.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(-offsetX, -offsetY);
        canvas.scale(zoom, zoom);
        int height = rowHeight();
        int y = 0;
        if (config.showTableTitle) {
            drawCell(canvas, 0, y, contentWidth(), height, title, null);
            y += height;
        }
        if (config.showColumnSequence) {
            int x = sequenceWidth;
            for (int i = 0; i < columns.size(); i++) {
                drawCell(canvas, x, y, widths[i], height, letters(i), null);
                x += widths[i];
            }
            y += height;
        }
        if (config.showColumnTitle) {
            int x = sequenceWidth;
            for (int i = 0; i < columns.size(); i++) {
                drawCell(canvas, x, y, widths[i], height, columns.get(i).name, null);
                x += widths[i];
            }
            y += height;
        }
        for (int r = 0; r < rows.size(); r++) {
            if (config.showRowSequence) {
                drawCell(canvas, 0, y, sequenceWidth, height, String.valueOf(r + 1), null);
            }
            int x = sequenceWidth;
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);
                drawCell(canvas, x, y, widths[i], height, column.value(rows.get(r)), new c_2(r, column, column.value(rows.get(r))));
                x += widths[i];
            }
            y += height;
        }
        canvas.restore();
    }

    /** One cell: the format's background (or none), a grid line, the text centred. */
    private void drawCell(Canvas canvas, int x, int y, int width, int height, String text, c_2 info) {
        cell.set(x, y, x + width, y + height);
        textPaint.setColor(Color.BLACK);
        if (info != null && config.cellBackground != null) {
            paint.setStyle(Paint.Style.FILL);
            config.cellBackground.a(canvas, cell, info, paint);
            textPaint.setColor(config.cellBackground.a(info));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(cell, paint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, cell.exactCenterX(), cell.exactCenterY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    /** A, B, ..., Z, AA, AB, ... */
    private static String letters(int index) {
        StringBuilder name = new StringBuilder();
        for (int i = index + 1; i > 0; i = (i - 1) / 26) {
            name.insert(0, (char) ('A' + (i - 1) % 26));
        }
        return name.toString();
    }
}
