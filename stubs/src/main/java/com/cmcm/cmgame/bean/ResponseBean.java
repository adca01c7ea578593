// Stand-in for the cmgame mini-game SDK's ResponseBean (outside SDK, not served): a server answer; code 0 is success.
package com.cmcm.cmgame.bean;

public class ResponseBean<T> {
    private int code = -1;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }
}
