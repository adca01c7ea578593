/*
 * Renders URL-decoded rich text into a view through b_2 and attaches a k callback that acts on a
 * source string it receives. In loadRichText that string is parsed as JumpEntity JSON and handed
 * to ActivityLauncher to navigate. In loadRichTextClickable any string opens customer help.
 */
package com.belnelin.cdy.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.zzhoujay.richtext.b_2;
import com.zzhoujay.richtext.b.k;

public class RichTextHelper {
    /**
     * context must be an Activity and textView must be a TextView, because both are cast; context
     * is cast only when the callback runs.
     */
    public static void loadRichText(Context context, View textView, String text) {
        // Returns early unless StringUtil.isNotEmpty accepts the text, and also returns for a null
        // view.
        if (!StringUtil.isNotEmpty(text)) return;
        if (null == textView) return;

        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        b_2.b(StringUtil.urlDecode(text)).a(new k() {
            @Override
            public boolean a(String source) {
                try {
                    // Malformed JSON throws and is caught below; a parse that yields null skips
                    // the launch.
                    JumpEntity jumpEntity = JSON.parseObject(source, JumpEntity.class);
                    if (jumpEntity != null) {
                        ActivityLauncher.jumpByEntity((Activity) context, jumpEntity, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reports true whether or not a launch happened.
                return true;
            }
        }).a((TextView) textView);
    }

    public static void loadRichTextClickable(Context context, View textView, String text) {
        if (!StringUtil.isNotEmpty(text)) return;
        if (null == textView) return;

        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        b_2.b(StringUtil.urlDecode(text)).a(new k() {
            @Override
            public boolean a(String source) {
                // The source string is ignored, so every callback opens the same customer help
                // screen.
                ActivityLauncher.openCustomerHelp((Activity) context);
                return true;
            }
        }).a((TextView) textView);
    }
}
