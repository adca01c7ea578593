/*
 * Holds a done flag and a message behind accessors. Until they are set, isDone() returns false and
 * getMsg() returns null.
 */
package com.belnelin.cdy.entity;

public class NewLotteryShowEntity extends BaseEntity {
    private boolean isDone;
    private String msg;

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
