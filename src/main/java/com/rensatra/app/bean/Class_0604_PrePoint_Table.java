/*
 * Maps Class_0604_PrePoint to a SQLite table through DBFlow's ModelAdapter, with a text id as
 * primary key, three more text columns and one integer column. The static Property fields act as
 * column handles in queries. The bind methods copy model getters into statement placeholders, and
 * loadFromCursor copies columns back through setters. Insert, update, delete and exists all rely
 * on the same id key, and the five-column order in ALL_COLUMN_PROPERTIES is the order every
 * statement binds in.
 */
package com.rensatra.app.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Class_0604_PrePoint_Table extends ModelAdapter<Class_0604_PrePoint> {

  public static final Property<String> id = new Property<String>(Class_0604_PrePoint.class, "id");

  public static final Property<String> devId = new Property<String>(Class_0604_PrePoint.class, "devId");

  public static final Property<String> imagePath = new Property<String>(Class_0604_PrePoint.class, "imagePath");

  public static final Property<String> name = new Property<String>(Class_0604_PrePoint.class, "name");

  public static final Property<Integer> serNum = new Property<Integer>(Class_0604_PrePoint.class, "serNum");

  /**
   * Same order as the insert column list and the bindToInsertStatement positions; changing one
   * needs the others changed too.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,devId,imagePath,name,serNum};

  public Class_0604_PrePoint_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Class_0604_PrePoint> getModelClass() {
    return Class_0604_PrePoint.class;
  }

  @Override
  public final Class_0604_PrePoint newInstance() {
    return new Class_0604_PrePoint();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting lets bare and backtick-quoted names reach the same case; names of other tables'
    // columns or unknown names throw IllegalArgumentException.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`devId`": {
        return devId;
      }
      case "`imagePath`": {
        return imagePath;
      }
      case "`name`": {
        // this.name is required because the String parameter name hides the static column field,
        // and returning the parameter would give a String where a Property is expected.
        return this.name;
      }
      case "`serNum`": {
        return serNum;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Class_0604_PrePoint model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`devId`", model.getDevId());
    contentValues.put("`imagePath`", model.getImagePath());
    contentValues.put("`name`", model.getName());
    contentValues.put("`serNum`", model.getSerNum());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Class_0604_PrePoint model,
      int start) {
    // With start 0 the values fill positions 1 to 5, and a larger start offsets them when other
    // placeholders come first; bindStringOrNull binds SQL NULL when a getter returns null.
    databaseStatement.bindStringOrNull(1 + start, model.getId());
    databaseStatement.bindStringOrNull(2 + start, model.getDevId());
    databaseStatement.bindStringOrNull(3 + start, model.getImagePath());
    databaseStatement.bindStringOrNull(4 + start, model.getName());
    // serNum is bound as a long to fill the INTEGER column.
    databaseStatement.bindLong(5 + start, model.getSerNum());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      Class_0604_PrePoint model) {
    databaseStatement.bindStringOrNull(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getDevId());
    databaseStatement.bindStringOrNull(3, model.getImagePath());
    databaseStatement.bindStringOrNull(4, model.getName());
    databaseStatement.bindLong(5, model.getSerNum());
    // The sixth placeholder is the WHERE key, filled with the model's current id, so the update
    // targets the row that has that id.
    databaseStatement.bindStringOrNull(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      Class_0604_PrePoint model) {
    databaseStatement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Class_0604_PrePoint model) {
    // Each getter-or-default call falls back to the cursor's default when the column is absent
    // from the result or holds NULL, so a partial projection still fills every field.
    model.setId(cursor.getStringOrDefault("id"));
    model.setDevId(cursor.getStringOrDefault("devId"));
    model.setImagePath(cursor.getStringOrDefault("imagePath"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setSerNum(cursor.getIntOrDefault("serNum"));
  }

  @Override
  public final boolean exists(Class_0604_PrePoint model, DatabaseWrapper wrapper) {
    // Counts rows matching the id clause on the given wrapper; only the key is compared, not the
    // other columns.
    return SQLite.selectCountOf().from(Class_0604_PrePoint.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Class_0604_PrePoint model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Class_0604_PrePoint`(`id`,`devId`,`imagePath`,`name`,`serNum`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so a later change to this column list is
    // not applied to it by this statement.
    return "CREATE TABLE IF NOT EXISTS `Class_0604_PrePoint`(`id` TEXT, `devId` TEXT, `imagePath` TEXT, `name` TEXT, `serNum` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Class_0604_PrePoint` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Class_0604_PrePoint`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Five SET placeholders in column order, then the WHERE key, matching the six positions
    // bindToUpdateStatement fills.
    return "UPDATE `Class_0604_PrePoint` SET `id`=?,`devId`=?,`imagePath`=?,`name`=?,`serNum`=? WHERE `id`=?";
  }
}
