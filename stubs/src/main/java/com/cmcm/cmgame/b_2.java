// Stand-in for the cmgame mini-game SDK's game-click callback (outside SDK, not served; shrunk name kept):
// told the game's name and id when a game is started.
package com.cmcm.cmgame;

public interface b_2 {
    void a(String gameName, String gameId);
}
