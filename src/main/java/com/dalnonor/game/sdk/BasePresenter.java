/*
 * Presenter base holding its view, fixed at construction, for subclasses to call back.
 */
package com.dalnonor.game.sdk;

/**
 * Presenter 基类，持有它的视图。
 */
public class BasePresenter<V> {
    protected final V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
