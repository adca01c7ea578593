package com.belnelin.cdy.manager;

public class EventTracker {
}
