// Stand-in for the cmgame mini-game SDK's GameSdk (outside SDK, not served): the config given at init.
package com.cmcm.cmgame;

public final class GameSdk {

    public static com.cmcm.cmgame.gamedata.a_2 getConfig() {
        return a_2.config;
    }
}
