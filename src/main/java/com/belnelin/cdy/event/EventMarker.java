/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.belnelin.cdy.event;

public class EventMarker {
}
