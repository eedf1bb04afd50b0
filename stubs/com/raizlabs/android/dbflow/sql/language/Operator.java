// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): one "column = ?" condition and
// its value.
package com.raizlabs.android.dbflow.sql.language;

public class Operator<T> {
    final String column;
    final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }
}
