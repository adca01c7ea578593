package com.dalnonor.game.sdk;

/**
 * 本周重奖、本周最热的一项。
 */
public class HotGame extends GameInfo {
}
