// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): conditions joined by AND, as SQL
// with "?" placeholders and their values.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup {
    private final List<Operator<?>> operators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator<?> operator) {
        operators.add(operator);
        return this;
    }

    public String getQuery() {
        StringBuilder sb = new StringBuilder();
        for (Operator<?> operator : operators) {
            if (sb.length() > 0) sb.append(" AND ");
            // DBFlow writes each value into the SQL text; here a value becomes a ? placeholder,
            // bound from getArgs.
            sb.append(operator.column).append(operator.value == null ? " IS NULL" : "=?");
        }
        return sb.toString();
    }

    public String[] getArgs() {
        List<String> args = new ArrayList<>();
        for (Operator<?> operator : operators) {
            Object v = operator.value;
            if (v instanceof Boolean) args.add((Boolean) v ? "1" : "0");
            else if (v != null) args.add(String.valueOf(v));
        }
        return args.toArray(new String[0]);
    }
}
