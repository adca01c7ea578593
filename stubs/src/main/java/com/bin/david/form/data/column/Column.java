// Replaces SmartTable's Column (com.bin.david.form, not served): one column of the table, read from a
// @SmartColumn field.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

public class Column {
    public final int id;
    public final String name;
    public final Field field;

    public Column(int id, String name, Field field) {
        this.id = id;
        this.name = name;
        this.field = field;
    }

    /** The column's @SmartColumn id. */
    public int p() {
        return id;
    }

    /** The cell text of this column in the row ("" for null). */
    public String value(Object row) {
        try {
            Object value = field.get(row);
            return value == null ? "" : String.valueOf(value);
        } catch (IllegalAccessException e) {
            return "";
        }
    }
}
