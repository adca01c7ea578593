// Replaces RichText's config builder (com.zzhoujay.richtext, not served): the HTML to render, the link
// callback, and the TextView to render it into (Html.fromHtml, links tappable).
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.b.k;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class RichTextConfig {
    private final String html;
    private k urlClick;

    RichTextConfig(String html) {
        this.html = html;
    }

    /** Link taps go to this callback first. */
    public RichTextConfig a(k urlClick) {
        this.urlClick = urlClick;
        return this;
    }

    public RichTextConfig urlClick(final OnUrlClickListener listener) {
        return a(new k() {
            @Override
            public boolean a(String url) {
                return listener.urlClicked(url);
            }
        });
    }

    public void into(TextView textView) {
        a(textView);
    }

    /** Renders the HTML into the TextView. */
    @SuppressWarnings("deprecation")
    public void a(TextView textView) {
        // Html.fromHtml gets no image getter here, so img tags render as placeholders, while
        // RichText loads the images.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html));
        if (urlClick != null) {
            for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (!urlClick.a(span.getURL())) {
                            span.onClick(widget);
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
