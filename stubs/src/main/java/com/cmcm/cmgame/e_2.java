// Stand-in for the cmgame mini-game SDK's exit-info callback (outside SDK, not served; shrunk name kept).
package com.cmcm.cmgame;

public interface e_2 {
    void b(String info);
}
