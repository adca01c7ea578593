// Replaces RichText's URL-click callback under its shrunk name (com.zzhoujay.richtext.b.k, not served).
package com.zzhoujay.richtext.b;

public interface k {
    /** Called with a tapped link's href; true when the click is handled, false lets the link open as usual. */
    boolean a(String url);
}
