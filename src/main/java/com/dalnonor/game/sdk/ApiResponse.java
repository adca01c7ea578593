/*
 * Generic platform response with a success flag, message and payload; it has no setters, so
 * instances are only read here.
 */
package com.dalnonor.game.sdk;

/**
 * 游戏平台接口的响应：{success, msg, data}。
 */
public class ApiResponse<T> {
    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
