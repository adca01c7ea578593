// Replaces AnimatedPieView's SimplePieInfo under its shrunk name (com.razerdp.widget.animatedpieview.data.b_2,
// not served): one slice, its value and colour.
package com.razerdp.widget.animatedpieview.data;

public class b_2 {
    public final double value;
    public final int color;

    public b_2(double value, int color) {
        this.value = value;
        this.color = color;
    }
}
