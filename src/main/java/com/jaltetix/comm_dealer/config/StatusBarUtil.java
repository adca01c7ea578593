package com.jaltetix.comm_dealer.config;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.jaltetix.comm_dealer.util.DisplayUtil;

import java.io.File;

/**
 * Status bar height (from DisplayUtil) and the uri another app may open a file of ours by.
 */
public class StatusBarUtil extends DisplayUtil {

    /**
     * From API 24 a content uri of the app's "&lt;package&gt;.fileProvider", before that a file uri.
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
