/*
 * The four styles that StatusBarHelper.apply maps to window flags and a colour.
 */
package com.dalnonor.game.sdk;

/**
 * 状态栏样式：白底深色字、浮在内容上的深色字、透明、隐藏。
 */
public enum StatusBarStyle {
    LIGHT_BLOCK, LIGHT_FLOAT, TRANSPARENT, HIDE
}
