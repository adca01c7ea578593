// Replaces RichText's OnUrlClickListener (com.zzhoujay.richtext, not served).
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    /** Called with a tapped link's href; true when the click is handled, false lets the link open as usual. */
    boolean urlClicked(String url);
}
