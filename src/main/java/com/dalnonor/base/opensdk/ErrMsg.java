/*
 * Carries the message shown for a failed request; updateByResponse replaces it with the server's
 * reason.
 */
package com.dalnonor.base.opensdk;

import com.dalnonor.game.sdk.ApiResponse;

/**
 * 一次请求的错误信息：传输错误，或服务器在响应里给出的原因。
 */
public class ErrMsg {
    private String message;

    public ErrMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 服务器回了失败时，取它的 msg 作为错误信息。
     */
    public void updateByResponse(ApiResponse<?> response) {
        if (!response.isSuccess()) {
            String msg = response.getMsg();
            // A null or empty server message falls back to a fixed text.
            message = msg == null || msg.isEmpty() ? "服务器返回失败" : msg;
        }
    }
}
