/*
 * Result type whose data payload is a single int, which defaults to 0.
 */
package com.belnelin.cdy.http.result;

public class RecomUserIdByTimeResult extends BaseResult {
    public int data;
}
