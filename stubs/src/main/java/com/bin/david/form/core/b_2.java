// Replaces SmartTable's TableConfig under its shrunk name (com.bin.david.form.core.b_2, not served): what
// the table shows besides its cells, and how the cells are painted.
package com.bin.david.form.core;

import com.bin.david.form.b.c_2;

public class b_2 {
    boolean showTableTitle = true;
    boolean showColumnTitle = true;
    boolean showColumnSequence = true;
    boolean showRowSequence = true;
    com.bin.david.form.b.b.a.b_2<c_2> cellBackground;

    /** Shows the table's title (@SmartTable name) above it. */
    public b_2 a(boolean show) {
        showTableTitle = show;
        return this;
    }

    /** Shows the column titles (@SmartColumn names). */
    public b_2 b(boolean show) {
        showColumnTitle = show;
        return this;
    }

    /** Shows a row of column letters (A, B, ...) above the columns. */
    public b_2 c(boolean show) {
        showColumnSequence = show;
        return this;
    }

    /** Shows a column of row numbers (1, 2, ...) left of the rows. */
    public b_2 d(boolean show) {
        showRowSequence = show;
        return this;
    }

    public b_2 a(com.bin.david.form.b.b.a.b_2<c_2> cellBackground) {
        this.cellBackground = cellBackground;
        return this;
    }
}
