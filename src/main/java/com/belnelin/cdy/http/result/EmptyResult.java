/*
 * Response carrying only the inherited status fields, with no data field at all.
 */
package com.belnelin.cdy.http.result;

public class EmptyResult extends BaseResult {
}
