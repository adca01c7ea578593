package com.belnelin.cdy.game;

public class GameSdkDelegate {
}
