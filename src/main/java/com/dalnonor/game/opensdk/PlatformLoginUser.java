/*
 * The host's logged-in user as returned through BasicGameListener.requestLoginUser; setters return
 * this so the host can build it in one expression.
 */
package com.dalnonor.game.opensdk;

/**
 * 宿主平台当前登录的用户。
 */
public class PlatformLoginUser {
    /**
     * The host platform's user id, kept as a string.
     */
    private String userId;
    private String nickname;
    private String avatar;
    /**
     * False until the host sets it.
     */
    private boolean needGameCore;

    public String getUserId() {
        return userId;
    }

    public PlatformLoginUser setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public PlatformLoginUser setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public PlatformLoginUser setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    /** 该用户玩游戏要用独立游戏内核（X5）。 */
    public boolean isNeedGameCore() {
        return needGameCore;
    }

    public PlatformLoginUser setNeedGameCore(boolean needGameCore) {
        this.needGameCore = needGameCore;
        return this;
    }
}
