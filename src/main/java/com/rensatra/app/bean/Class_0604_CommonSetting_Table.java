/*
 * Maps the Class_0604_CommonSetting model to a SQLite table through DBFlow's ModelAdapter; the
 * table has one text key and four flag columns. The static Property fields serve as column handles
 * when building queries. The same five-column order appears in ALL_COLUMN_PROPERTIES, the insert
 * SQL and the bind methods, which keeps placeholder positions aligned. Writes turn each boolean
 * into 1 or 0 and loadFromCursor turns them back, while every existence check, update and delete
 * matches on id alone.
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

public final class Class_0604_CommonSetting_Table extends ModelAdapter<Class_0604_CommonSetting> {

  /**
   * Primary key column; getPrimaryConditionClause, the update's WHERE clause and the delete
   * statement all match on it.
   */
  public static final Property<String> id = new Property<String>(Class_0604_CommonSetting.class, "id");

  public static final Property<Boolean> playDefaultAudio = new Property<Boolean>(Class_0604_CommonSetting.class, "playDefaultAudio");

  public static final Property<Boolean> playblackDefaultAudio = new Property<Boolean>(Class_0604_CommonSetting.class, "playblackDefaultAudio");

  public static final Property<Boolean> alarmVibration = new Property<Boolean>(Class_0604_CommonSetting.class, "alarmVibration");

  public static final Property<Boolean> alarmBell = new Property<Boolean>(Class_0604_CommonSetting.class, "alarmBell");

  /**
   * Order must match the column list in getCompiledStatementQuery and the placeholder positions in
   * bindToInsertStatement; reordering one without the others would bind values to the wrong
   * columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,playDefaultAudio,playblackDefaultAudio,alarmVibration,alarmBell};

  public Class_0604_CommonSetting_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Class_0604_CommonSetting> getModelClass() {
    return Class_0604_CommonSetting.class;
  }

  @Override
  public final Class_0604_CommonSetting newInstance() {
    return new Class_0604_CommonSetting();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets a bare name and an already backtick-quoted one reach the same case, so
    // both id and `id` return the id property; any other name falls through and throws.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`playDefaultAudio`": {
        return playDefaultAudio;
      }
      case "`playblackDefaultAudio`": {
        return playblackDefaultAudio;
      }
      case "`alarmVibration`": {
        return alarmVibration;
      }
      case "`alarmBell`": {
        return alarmBell;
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
  public final void bindToInsertValues(ContentValues contentValues, Class_0604_CommonSetting model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`playDefaultAudio`", model.isPlayDefaultAudio() ? 1 : 0);
    contentValues.put("`playblackDefaultAudio`", model.isPlayblackDefaultAudio() ? 1 : 0);
    contentValues.put("`alarmVibration`", model.isAlarmVibration() ? 1 : 0);
    contentValues.put("`alarmBell`", model.isAlarmBell() ? 1 : 0);
  }

  /**
   * start shifts every placeholder index: with start 0 the five values go to positions 1 to 5, and
   * with start 5 they go to 6 to 10. The order follows ALL_COLUMN_PROPERTIES.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Class_0604_CommonSetting model,
      int start) {
    databaseStatement.bindStringOrNull(1 + start, model.getId());
    databaseStatement.bindLong(2 + start, model.isPlayDefaultAudio() ? 1 : 0);
    databaseStatement.bindLong(3 + start, model.isPlayblackDefaultAudio() ? 1 : 0);
    databaseStatement.bindLong(4 + start, model.isAlarmVibration() ? 1 : 0);
    databaseStatement.bindLong(5 + start, model.isAlarmBell() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      Class_0604_CommonSetting model) {
    // Positions 1 to 5 fill the SET list and position 6 fills WHERE `id`=?, both from the model's
    // current id, so the row changed is the one whose key equals that id.
    databaseStatement.bindStringOrNull(1, model.getId());
    databaseStatement.bindLong(2, model.isPlayDefaultAudio() ? 1 : 0);
    databaseStatement.bindLong(3, model.isPlayblackDefaultAudio() ? 1 : 0);
    databaseStatement.bindLong(4, model.isAlarmVibration() ? 1 : 0);
    databaseStatement.bindLong(5, model.isAlarmBell() ? 1 : 0);
    databaseStatement.bindStringOrNull(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      Class_0604_CommonSetting model) {
    databaseStatement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Class_0604_CommonSetting model) {
    model.setId(cursor.getStringOrDefault("id"));
    // An index of -1 means the result has no such column; that case and a SQL NULL both leave the
    // flag false, and the same pattern repeats for the other three flags.
    int index_playDefaultAudio = cursor.getColumnIndex("playDefaultAudio");
    if (index_playDefaultAudio != -1 && !cursor.isNull(index_playDefaultAudio)) {
      model.setPlayDefaultAudio(cursor.getBoolean(index_playDefaultAudio));
    } else {
      model.setPlayDefaultAudio(false);
    }
    int index_playblackDefaultAudio = cursor.getColumnIndex("playblackDefaultAudio");
    if (index_playblackDefaultAudio != -1 && !cursor.isNull(index_playblackDefaultAudio)) {
      model.setPlayblackDefaultAudio(cursor.getBoolean(index_playblackDefaultAudio));
    } else {
      model.setPlayblackDefaultAudio(false);
    }
    int index_alarmVibration = cursor.getColumnIndex("alarmVibration");
    if (index_alarmVibration != -1 && !cursor.isNull(index_alarmVibration)) {
      model.setAlarmVibration(cursor.getBoolean(index_alarmVibration));
    } else {
      model.setAlarmVibration(false);
    }
    int index_alarmBell = cursor.getColumnIndex("alarmBell");
    if (index_alarmBell != -1 && !cursor.isNull(index_alarmBell)) {
      model.setAlarmBell(cursor.getBoolean(index_alarmBell));
    } else {
      model.setAlarmBell(false);
    }
  }

  @Override
  public final boolean exists(Class_0604_CommonSetting model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by the id clause on the given wrapper instead of loading the
    // row.
    return SQLite.selectCountOf()
    .from(Class_0604_CommonSetting.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Class_0604_CommonSetting model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Class_0604_CommonSetting`(`id`,`playDefaultAudio`,`playblackDefaultAudio`,`alarmVibration`,`alarmBell`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op on an existing table; the flags are INTEGER
    // because SQLite has no boolean type.
    return "CREATE TABLE IF NOT EXISTS `Class_0604_CommonSetting`(`id` TEXT, `playDefaultAudio` INTEGER, `playblackDefaultAudio` INTEGER, `alarmVibration` INTEGER, `alarmBell` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Class_0604_CommonSetting` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Class_0604_CommonSetting`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Six placeholders: five for SET in column order and a last one for the WHERE key, matching
    // the positions bindToUpdateStatement fills.
    return "UPDATE `Class_0604_CommonSetting` SET `id`=?,`playDefaultAudio`=?,`playblackDefaultAudio`=?,`alarmVibration`=?,`alarmBell`=? WHERE `id`=?";
  }
}
