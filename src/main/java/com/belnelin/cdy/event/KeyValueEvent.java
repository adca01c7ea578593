/*
 * Carries one string key and value as a single event; both public fields may remain null.
 */
package com.belnelin.cdy.event;

public class KeyValueEvent {

    public String key;

    public String value;

    public KeyValueEvent() {}

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
