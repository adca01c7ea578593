/*
 * Previous-round leaderboard result delivered to DaBangView.onAttendResult; its fields are
 * read-only.
 */
package com.dalnonor.game.sdk;

/**
 * 上期打榜结果：error 为无效结果，hasAttend 为上榜。
 */
public class AttendResult {
    private boolean error;
    private boolean hasAttend;
    private String message;

    public boolean isError() {
        return error;
    }

    public boolean isHasAttend() {
        return hasAttend;
    }

    public String getMessage() {
        return message;
    }
}
