package com.belnelin.cdy.listener;

public class ScrollListener {
}
