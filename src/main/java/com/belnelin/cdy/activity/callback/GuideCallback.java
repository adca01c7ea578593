/*
 * Follows a guide overlay: its start, the Controller once it is shown, and each step index.
 */
package com.belnelin.cdy.activity.callback;

import com.app.hubert.guide.core.Controller;

public interface GuideCallback {
    // 引导移除
    void onGuideStart();

    void onGuideShown(Controller controller);

    void onGuideStep(int step);
}
