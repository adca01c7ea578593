// Stand-in for the cmgame mini-game SDK's play-time callback (outside SDK, not served; shrunk name kept):
// told the game id and the seconds played when a game closes.
package com.cmcm.cmgame;

public interface g_2 {
    void a(String gameId, int playTimeSeconds);
}
