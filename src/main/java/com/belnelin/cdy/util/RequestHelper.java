package com.belnelin.cdy.util;

public class RequestHelper {
}
