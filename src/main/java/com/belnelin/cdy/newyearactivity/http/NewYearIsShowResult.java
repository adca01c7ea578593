/*
 * Result wrapper whose data field is a single boolean flag.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.belnelin.cdy.http.result.BaseResult;

public class NewYearIsShowResult extends BaseResult{
    public boolean data;
}
