// Replaces RichText (com.zzhoujay.richtext, not served): renders HTML into a TextView; the shrunk entry
// points live in b_2.
package com.zzhoujay.richtext;

public class RichText extends b_2 {

    public static RichTextConfig from(String html) {
        return b(html);
    }

    /** Releases what renderings bound to the owner hold; nothing here (see b_2.a(Object)). */
    public static void clear(Object tag) {
    }
}
