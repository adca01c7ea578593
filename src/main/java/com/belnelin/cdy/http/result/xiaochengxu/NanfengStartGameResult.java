/*
 * Response type extending BaseResult whose data is a single int.
 */
package com.belnelin.cdy.http.result.xiaochengxu;

import com.belnelin.cdy.http.result.BaseResult;

public class NanfengStartGameResult extends BaseResult {
    public int data;
}
