// Replaces SmartTable's cell background format under its shrunk name (com.bin.david.form.b.b.a.b_2, not
// served): paints a cell's background and picks its text colour.
package com.bin.david.form.b.b.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface b_2<T> {
    /** Paints the background of the cell in rect. */
    void a(Canvas canvas, Rect rect, T cellInfo, Paint paint);

    /** The cell's text colour. */
    int a(T cellInfo);
}
