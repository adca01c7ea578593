/*
 * Reports a click on a list item along with its entity and position.
 */
package com.belnelin.cdy.activity.callback;

public interface ItemClickCallback {
    void itemOnClickCallback(Object entity, int position);
}
