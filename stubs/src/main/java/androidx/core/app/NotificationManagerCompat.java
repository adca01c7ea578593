// Stand-in for androidx.core's NotificationManagerCompat (the androidx.core AAR's resources clash with the
// support library's in this build): the member blankj utilcode's ToastUtils calls, handed on to support-v4.
package androidx.core.app;

import android.content.Context;

public final class NotificationManagerCompat {
    private final android.support.v4.app.NotificationManagerCompat compat;

    private NotificationManagerCompat(Context context) {
        compat = android.support.v4.app.NotificationManagerCompat.from(context);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        return compat.areNotificationsEnabled();
    }
}
