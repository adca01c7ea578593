// Stand-in for the cmgame mini-game SDK's account callback (outside SDK, not served; shrunk name kept).
package com.cmcm.cmgame;

public interface c_2 {
    void a(String info);
}
