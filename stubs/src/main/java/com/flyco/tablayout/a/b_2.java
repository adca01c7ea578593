// Replaces FlycoTabLayout's OnTabSelectListener under its shrunk name (com.flyco.tablayout.a.b_2, not served).
package com.flyco.tablayout.a;

public interface b_2 {
    /** A tab other than the current one was tapped. */
    void a(int position);

    /** The current tab was tapped again. */
    void b(int position);
}
