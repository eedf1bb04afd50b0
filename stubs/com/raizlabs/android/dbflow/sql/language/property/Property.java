// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): a typed column of a table, from
// which conditions are made.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        // The table is ignored here; DBFlow's Property keeps it.
        this.columnName = columnName;
    }

    /** column = value, with the value passed as a parameter. */
    public Operator<T> eq(T value) {
        return new Operator<T>(QueryBuilder.quoteIfNeeded(columnName), value);
    }
}
