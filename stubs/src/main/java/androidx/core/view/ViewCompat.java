// Stand-in for androidx.core's ViewCompat (the androidx.core AAR's resources clash with the support
// library's in this build): the member blankj utilcode's ToastUtils calls, handed on to support-v4.
package androidx.core.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat {
    public static void setBackground(View view, Drawable background) {
        android.support.v4.view.ViewCompat.setBackground(view, background);
    }
}
