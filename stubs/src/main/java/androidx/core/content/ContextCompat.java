// Stand-in for androidx.core's ContextCompat (the androidx.core AAR's resources clash with the support
// library's in this build): the member blankj utilcode's ToastUtils calls, handed on to support-v4.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        return android.support.v4.content.ContextCompat.getDrawable(context, id);
    }
}
