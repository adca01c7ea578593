/*
 * Result callback for one ViewDataLoader attempt; onSuccess does nothing unless overridden.
 */
package com.dalnonor.base.opensdk;

/**
 * ViewDataLoader 的一次加载的结果。
 */
public abstract class DataLoaderHandler {
    public void onSuccess() {
    }

    public abstract void onError(ErrMsg errMsg);
}
