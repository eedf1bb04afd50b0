// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
