/*
 * Callback with one abstract method that receives a typed result.
 */
package com.dalnonor.base.core;

/**
 * 只关心成功结果的回调。
 */
public abstract class SuccessCallback<T> {
    public abstract void onSuccess(T result);
}
