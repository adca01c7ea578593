// Replaces NewbieGuide's HighlightOptions (com.app.hubert.guide, not served): what a highlighted area does.
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {
    /** Called with the highlighted view when its area is tapped. */
    public View.OnClickListener onClickListener;
    public RelativeGuide relativeGuide;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
