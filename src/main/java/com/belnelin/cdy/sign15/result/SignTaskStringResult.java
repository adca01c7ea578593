/*
 * Response wrapper that adds to BaseResult a data field holding a list of plain strings.
 */
package com.belnelin.cdy.sign15.result;

import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

//撒花任务
public class SignTaskStringResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public List<String> data;
}
