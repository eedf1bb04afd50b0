// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): the start of a query; here
// SELECT COUNT(*) FROM table WHERE conditions, run with its values as parameters.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class SQLite {

    /**
     * Takes no columns; DBFlow's selectCountOf takes IProperty varargs.
     */
    public static Select selectCountOf() {
        return new Select();
    }

    public static class Select {
        public <T> From<T> from(Class<T> table) {
            return new From<T>(table);
        }
    }

    public static class From<T> {
        private final Class<T> table;

        From(Class<T> table) {
            this.table = table;
        }

        public Where<T> where(OperatorGroup conditions) {
            return new Where<T>(table, conditions);
        }
    }

    public static class Where<T> {
        private final Class<T> table;
        private final OperatorGroup conditions;

        Where(Class<T> table, OperatorGroup conditions) {
            this.table = table;
            this.conditions = conditions;
        }

        /** Whether any row matches. */
        public boolean hasData(DatabaseWrapper wrapper) {
            Cursor cursor = wrapper.rawQuery("SELECT COUNT(*) FROM " + FlowManager.getTableName(table)
                    + " WHERE " + conditions.getQuery(), conditions.getArgs());
            try {
                return cursor.moveToFirst() && cursor.getLong(0) > 0;
            } finally {
                cursor.close();
            }
        }
    }
}
