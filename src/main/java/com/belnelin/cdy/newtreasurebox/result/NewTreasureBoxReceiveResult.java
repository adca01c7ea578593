/*
 * Response shape for the open action, carrying only the BaseResult fields.
 */
package com.belnelin.cdy.newtreasurebox.result;

import com.belnelin.cdy.http.result.BaseResult;

public class NewTreasureBoxReceiveResult extends BaseResult {
    private static final long serialVersionUID = 1L;
}
