package com.belnelin.cdy.http;

public class ResultCallback {
}
