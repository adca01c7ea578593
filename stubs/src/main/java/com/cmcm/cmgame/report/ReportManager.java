// Stand-in for the cmgame mini-game SDK's ReportManager (outside SDK, not served): the report server can't be
// had, so a report is only logged.
package com.cmcm.cmgame.report;

import android.util.Log;

public class ReportManager {

    public void report(int type, int code, String message) {
        Log.d("gamesdk_report", "type=" + type + " code=" + code + " msg=" + message);
    }
}
