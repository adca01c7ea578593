// Replaces RichText (com.zzhoujay.richtext, not served) under its shrunk name b_2: renders HTML into a TextView.
package com.zzhoujay.richtext;

public class b_2 {

    /** Starts rendering the given HTML. */
    public static RichTextConfig b(String html) {
        return new RichTextConfig(html);
    }

    /**
     * Binds later renderings to an owner so that they can be released with it. This replacement loads
     * no images and keeps no cache, so there is nothing to hold for the owner.
     */
    public static void a(Object tag) {
    }

    /** Releases what renderings hold; nothing here (see a(Object)). */
    public static void a() {
    }
}
