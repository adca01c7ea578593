/*
 * Response whose data is a single boolean, beside the inherited status fields.
 */
package com.belnelin.cdy.http.result;

public class AnswerDetailPostDaanResult extends BaseResult {
    public boolean data;
}
