/*
 * Banner anchor requested by H5, kept as strings; CoreJsInterface defaults x to "0.5" and y to "0"
 * when the message omits them.
 */
package com.dalnonor.game.sdk;

/**
 * H5 要求的横幅位置，x、y 取 "0"、"0.5"、"1"。
 */
public class BannerPosition {
    private String x;
    private String y;

    public String getX() {
        return x;
    }

    public BannerPosition setX(String x) {
        this.x = x;
        return this;
    }

    public String getY() {
        return y;
    }

    public BannerPosition setY(String y) {
        this.y = y;
        return this;
    }
}
