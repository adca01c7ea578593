// Stand-in for the cmgame mini-game SDK's DraggableView (outside SDK, not served): only its touch callback is used.
package com.cmcm.cmgame.view;

import android.view.MotionEvent;

public final class DraggableView {

    public interface TouchCallback {
        void onTouchEvent(MotionEvent event);
    }
}
