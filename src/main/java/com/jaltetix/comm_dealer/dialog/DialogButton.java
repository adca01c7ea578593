/*
 * Holds one dialog button's label, its optional tap callback and its text color; the dialogs
 * dismiss themselves when the listener is null.
 */
package com.jaltetix.comm_dealer.dialog;

public class DialogButton{
    public String text;
    public ClickListener listener;
    public int textColor;
    public DialogButton(String text, ClickListener listener) {
        // A textColor of 0 marks no color chosen; MessageDialog then falls back to its gray button
        // color.
        this(text,0,listener);
    }

    public DialogButton(String text,int textColor, ClickListener listener) {
        this.text = text;
        this.listener = listener;
        this.textColor=textColor;
    }
}
