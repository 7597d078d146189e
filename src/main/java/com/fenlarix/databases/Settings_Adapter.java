/*
 * Maps Settings models to and from the Settings SQLite table for DBFlow, binding five boolean
 * flags, a long feedback value and a string userId. Booleans are written as 1 or 0 and read back
 * as true only for 1. userId is the single primary key, so existence checks and the primary clause
 * match on it alone. Every binding method, both INSERT strings and Settings_Table's property list
 * use the same seven-column order, which the positional binds rely on.
 */
package com.fenlarix.databases;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Settings_Adapter extends ModelAdapter<Settings> {
  /**
   * Creates an instance of adapter for {@link Settings}
   *
   * @param databaseHolder The Holder to bind to
   * @param databaseDefinition The Table's Database.
   */
  public Settings_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Settings> getModelClass() {
    return Settings.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Settings_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Settings model) {
    // Flags go in as the integer 1 or 0, so compact set to true stores 1, matching the INTEGER
    // columns in the creation query.
    values.put(Settings_Table.compact.getCursorKey(), model.isCompact() ? 1 : 0);
    values.put(Settings_Table.featured.getCursorKey(), model.isFeatured() ? 1 : 0);
    values.put(Settings_Table.light.getCursorKey(), model.isLight() ? 1 : 0);
    values.put(Settings_Table.silent.getCursorKey(), model.isSilent() ? 1 : 0);
    values.put(Settings_Table.vibrate.getCursorKey(), model.isVibrate() ? 1 : 0);
    values.put(Settings_Table.feedback.getCursorKey(), model.getFeedback());
    // userId, the key, is the only column here with a null branch; a null value is stored as SQL
    // NULL.
    if (model.getUserId() != null) {
      values.put(Settings_Table.userId.getCursorKey(), model.getUserId());
    } else {
      values.putNull(Settings_Table.userId.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, Settings model) {
    // Updates reuse the insert binding, so all seven columns are rewritten, the key included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Settings model, int start) {
    // Placeholders are 1-based and offset by start: with start 0, compact is placeholder 1 and
    // userId is placeholder 7, following the order of the INSERT column list.
    statement.bindLong(start + 1, model.isCompact() ? 1L : 0L);
    statement.bindLong(start + 2, model.isFeatured() ? 1L : 0L);
    statement.bindLong(start + 3, model.isLight() ? 1L : 0L);
    statement.bindLong(start + 4, model.isSilent() ? 1L : 0L);
    statement.bindLong(start + 5, model.isVibrate() ? 1L : 0L);
    statement.bindLong(start + 6, model.getFeedback());
    if (model.getUserId() != null) {
      statement.bindString(start + 7, model.getUserId());
    } else {
      statement.bindNull(start + 7);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Settings model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Settings model) {
    // A missing column (index -1) or SQL NULL resets each field to a default: false for the flags,
    // 0 for feedback and null for userId.
    int index_compact = cursor.getColumnIndex("compact");
    if (index_compact != -1 && !cursor.isNull(index_compact)) {
      // Only a stored 1 reads as true; any other integer, such as 2, becomes false.
      model.setCompact(cursor.getInt(index_compact) == 1);
    } else {
      model.setCompact(false);
    }

    int index_featured = cursor.getColumnIndex("featured");
    if (index_featured != -1 && !cursor.isNull(index_featured)) {
      model.setFeatured(cursor.getInt(index_featured) == 1);
    } else {
      model.setFeatured(false);
    }

    int index_light = cursor.getColumnIndex("light");
    if (index_light != -1 && !cursor.isNull(index_light)) {
      model.setLight(cursor.getInt(index_light) == 1);
    } else {
      model.setLight(false);
    }

    int index_silent = cursor.getColumnIndex("silent");
    if (index_silent != -1 && !cursor.isNull(index_silent)) {
      model.setSilent(cursor.getInt(index_silent) == 1);
    } else {
      model.setSilent(false);
    }

    int index_vibrate = cursor.getColumnIndex("vibrate");
    if (index_vibrate != -1 && !cursor.isNull(index_vibrate)) {
      model.setVibrate(cursor.getInt(index_vibrate) == 1);
    } else {
      model.setVibrate(false);
    }

    int index_feedback = cursor.getColumnIndex("feedback");
    if (index_feedback != -1 && !cursor.isNull(index_feedback)) {
      // feedback is read with getLong, so the full 64-bit range of the INTEGER column comes back
      // intact.
      model.setFeedback(cursor.getLong(index_feedback));
    } else {
      model.setFeedback(0);
    }

    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }

  }

  @Override
  public final boolean exists(Settings model, DatabaseWrapper databaseWrapper) {
    // Counts the rows with the same userId; a result above zero means the settings row exists.
    return new Select(Method.count()).from(Settings.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Settings model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches on userId alone, since it is the table's only primary key column.
    clause.and(Settings_Table.userId.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final Settings newInstance() {
    return new Settings();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Settings_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Settings`(`compact`,`featured`,`light`,`silent`,`vibrate`,`feedback`,`userId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes creation repeatable, and PRIMARY KEY(userId) allows at most one row for
    // each non-null userId.
    return "CREATE TABLE IF NOT EXISTS `Settings`(`compact` INTEGER,`featured` INTEGER,`light` INTEGER,`silent` INTEGER,`vibrate` INTEGER,`feedback` INTEGER,`userId` TEXT, PRIMARY KEY(`userId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Settings`(`compact`,`featured`,`light`,`silent`,`vibrate`,`feedback`,`userId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Settings`";
  }
}
