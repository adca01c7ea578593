/*
 * Empty event class whose type alone is the signal that postRefresh posts.
 */
package com.belnelin.cdy.event;

public class RefreshEvent {
}
