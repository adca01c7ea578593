/*
 * Callback for one finished request: a success flag, an error message and the parsed response.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.base.opensdk.ErrMsg;

/**
 * 一次请求的结果：success 表示传输成功且响应可解析；errMsg 总不为 null。
 */
public interface ResultCallback<R> {
    void onResult(boolean success, ErrMsg errMsg, R response);
}
