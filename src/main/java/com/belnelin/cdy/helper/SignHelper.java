package com.belnelin.cdy.helper;

public class SignHelper {
}
