/*
 * Shows or hides the soft keyboard for a view through the system InputMethodManager: isClose true
 * hides it using the view's window token, and false forces it to show for that view.
 */
package com.jaltetix.comm_dealer.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void toggleKeyboard(Context context, View view, boolean isClose) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isClose) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }
}
