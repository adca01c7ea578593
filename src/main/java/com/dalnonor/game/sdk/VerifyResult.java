/*
 * Read-only outcome of the pre-game check: a success flag, a code and a reason.
 */
package com.dalnonor.game.sdk;

/**
 * 开始游戏前的玩家校验。
 */
public class VerifyResult {
    /**
     * Code value that means the player lacks real-name verification; compare it with getCode().
     */
    public static final String CODE_NOT_REAL_NAMED = "NOT_REAL_NAMED";

    private boolean success;
    private String code;
    private String reason;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
