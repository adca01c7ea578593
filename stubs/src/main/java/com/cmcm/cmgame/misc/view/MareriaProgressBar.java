// Stand-in for the cmgame mini-game SDK's MareriaProgressBar (outside SDK, not served): an indeterminate
// progress spinner that runs between start and stop.
package com.cmcm.cmgame.misc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MareriaProgressBar extends ProgressBar {

    public MareriaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void start() {
        setIndeterminate(true);
    }

    public void stop() {
        setIndeterminate(false);
    }
}
