// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served): the table of one model class.
// Subclasses (the *_Table classes) give its SQL and bind a model's fields; this saves, loads and
// deletes rows with them, values always bound as parameters.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {
    private final DatabaseDefinition database;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        database = databaseDefinition;
        databaseDefinition.addModelAdapter(this);
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract Property getProperty(String name);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues contentValues, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getTableName();

    public abstract String getUpdateStatementQuery();

    /** Updates the model's row, or inserts it when there is none with its primary key. */
    public void save(T model) {
        DatabaseWrapper db = database.getWritableDatabase();
        // DBFlow's saver also inserts when the update changes no row and notifies model listeners;
        // here the exists check alone picks one statement.
        boolean update = exists(model, db);
        DatabaseStatement statement = db.compileStatement(update ? getUpdateStatementQuery() : getCompiledStatementQuery());
        try {
            if (update) {
                bindToUpdateStatement(statement, model);
                statement.executeUpdateDelete();
            } else {
                bindToInsertStatement(statement, model, 0);
                statement.executeInsert();
            }
        } finally {
            statement.close();
        }
    }

    /** Fills the model from the row with its primary key; false when there is none. */
    public boolean load(T model) {
        OperatorGroup key = getPrimaryConditionClause(model);
        FlowCursor cursor = database.getWritableDatabase().rawQuery(
                "SELECT * FROM " + getTableName() + " WHERE " + key.getQuery(), key.getArgs());
        try {
            if (!cursor.moveToFirst()) return false;
            loadFromCursor(cursor, model);
            return true;
        } finally {
            cursor.close();
        }
    }

    public void delete(T model) {
        DatabaseStatement statement = database.getWritableDatabase().compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
