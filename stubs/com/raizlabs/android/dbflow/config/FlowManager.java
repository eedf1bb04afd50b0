// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): holds the app context, the
// databases and the table of each model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlowManager {
    private static final List<DatabaseDefinition> databases = new ArrayList<>();
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();
    private static Context context;

    private FlowManager() {
    }

    /** Keeps the context; opens (and so creates the tables of) every database when asked to. */
    public static synchronized void init(FlowConfig config) {
        // DBFlow's init also loads the generated database holder; here only databases whose
        // DatabaseDefinition was constructed before this call get opened.
        context = config.context;
        if (config.openDatabasesOnInit) {
            for (DatabaseDefinition database : databases) {
                database.getWritableDatabase();
            }
        }
    }

    static synchronized Context getContext() {
        if (context == null) throw new IllegalStateException("FlowManager.init was not called");
        return context;
    }

    static synchronized void add(DatabaseDefinition database) {
        databases.add(database);
    }

    static synchronized void add(ModelAdapter<?> adapter) {
        adapters.put(adapter.getModelClass(), adapter);
    }

    public static synchronized String getTableName(Class<?> table) {
        ModelAdapter<?> adapter = adapters.get(table);
        if (adapter == null) throw new IllegalArgumentException("no table for " + table.getName());
        return adapter.getTableName();
    }
}
