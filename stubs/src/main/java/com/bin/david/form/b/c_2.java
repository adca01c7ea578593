// Replaces SmartTable's CellInfo under its shrunk name (com.bin.david.form.b.c_2, not served): the cell
// being drawn.
package com.bin.david.form.b;

import com.bin.david.form.data.column.Column;

public class c_2 {
    /** Row index in the data, from 0. */
    public final int b;
    public final Column d;
    /** The cell's text. */
    public final String e;

    public c_2(int row, Column column, String value) {
        b = row;
        d = column;
        e = value;
    }
}
