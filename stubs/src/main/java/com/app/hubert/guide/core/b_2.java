// Replaces NewbieGuide's guide controller under its shrunk name (com.app.hubert.guide.core.b_2, not served):
// what the app keeps to close a guide that is showing.
package com.app.hubert.guide.core;

public abstract class b_2 {

    /** Takes the guide off the screen. */
    public abstract void remove();

    public void b() {
        remove();
    }

    public void dismissGuide() {
        remove();
    }
}
