/*
 * Listener that the ad managers notify with load-failure tips and verified rewards, each labelled
 * by a tag string.
 */
package com.belnelin.cdy.reward;

public interface AdCallback {
    void onError(int code,String shortMsg,String msg);
    void onTip(String tip);
    void onReward(String scoreTag, boolean autoCheckin, Object retObj);
}
