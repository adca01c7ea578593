/*
 * Posts events to the default EventBus through one lazily created shared instance: postKeyValue
 * wraps a key and value in a KeyValueEvent, and postRefresh posts an empty RefreshEvent.
 */
package com.belnelin.cdy.event;

import org.greenrobot.eventbus.EventBus;

public class EventSender {

    /* ======= 单例 ======= */
    private static EventSender instance;

    private EventSender() {
    }

    public static EventSender getInstance() {
        if (instance == null) {
            synchronized (EventSender.class) {
                // Checked again inside the lock so two threads that both passed the outer test do
                // not each create an instance.
                if (instance == null) {
                    instance = new EventSender();
                }
            }
        }
        return instance;
    }


    /**
     * 发送键值事件
     */
    public void postKeyValue(String key, String val) {
        EventBus.getDefault().post(new KeyValueEvent(key, val));
    }

    /**
     * 刷新
     */
    public void postRefresh() {
        EventBus.getDefault().post(new RefreshEvent());
    }
}
