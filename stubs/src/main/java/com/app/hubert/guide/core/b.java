// Replaces NewbieGuide's guide controller under its other shrunk name (com.app.hubert.guide.core.b, not
// served): a showing guide that can be closed.
package com.app.hubert.guide.core;

public abstract class b {

    /** Takes the guide off the screen. */
    public abstract void remove();
}
