package com.belnelin.cdy.event;

public class AuthEvent {
}
