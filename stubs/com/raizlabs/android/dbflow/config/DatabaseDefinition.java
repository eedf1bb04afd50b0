// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): one SQLite database file and
// its tables, created on open from their ModelAdapters' CREATE statements.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseDefinition {
    private final String databaseName;
    private final List<ModelAdapter<?>> tables = new ArrayList<>();
    private SQLiteOpenHelper helper;

    public DatabaseDefinition(String databaseName) {
        this.databaseName = databaseName;
        FlowManager.add(this);
    }

    public synchronized void addModelAdapter(ModelAdapter<?> adapter) {
        tables.add(adapter);
        FlowManager.add(adapter);
        if (helper != null) helper.getWritableDatabase().execSQL(adapter.getCreationQuery());
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (helper == null) {
            // Fixed at version 1 with empty onCreate and onUpgrade, so DBFlow's migrations never
            // run; tables come from the adapters' creation queries.
            helper = new SQLiteOpenHelper(FlowManager.getContext(), databaseName + ".db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            for (ModelAdapter<?> table : tables) {
                helper.getWritableDatabase().execSQL(table.getCreationQuery());
            }
        }
        return new DatabaseWrapper(helper.getWritableDatabase());
    }
}
