// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): SQL name quoting.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** The name in backquotes, unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`"))) {
            return "`" + name.replace(".", "`.`") + "`";
        }
        return name;
    }
}
