/*
 * Maps Saved models to and from the Saved SQLite table for DBFlow. It binds the two string columns
 * into ContentValues or a prepared insert statement, reads them back from a cursor, and builds the
 * id clause used to check whether a row exists. The binding methods, both INSERT strings and
 * Saved_Table's property list all use the column order userId then id, so the positional binds
 * line up with the ? placeholders. Column names and properties come from Saved_Table.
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

public final class Saved_Adapter extends ModelAdapter<Saved> {
  /**
   * Creates an instance of adapter for {@link Saved}
   *
   * @param databaseHolder The Holder to bind to
   * @param databaseDefinition The Table's Database.
   */
  public Saved_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Saved> getModelClass() {
    return Saved.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Saved_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Saved model) {
    // A null string is stored with putNull rather than skipped, so every insert carries both keys.
    if (model.getUserId() != null) {
      values.put(Saved_Table.userId.getCursorKey(), model.getUserId());
    } else {
      values.putNull(Saved_Table.userId.getCursorKey());
    }

    if (model.getId() != null) {
      values.put(Saved_Table.id.getCursorKey(), model.getId());
    } else {
      values.putNull(Saved_Table.id.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, Saved model) {
    // Updates reuse the insert binding, so both columns are written, including the key id.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Saved model, int start) {
    // Positions are 1-based and offset by start: with start 0, userId binds to placeholder 1 and
    // id to placeholder 2, matching the column list in the INSERT query.
    if (model.getUserId() != null) {
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getId() != null) {
      statement.bindString(start + 2, model.getId());
    } else {
      statement.bindNull(start + 2);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Saved model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Saved model) {
    // getColumnIndex returns -1 when the cursor lacks the column. That case and SQL NULL both set
    // the field to null, so a reused model keeps no earlier value.
    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }

    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }

  }

  @Override
  public final boolean exists(Saved model, DatabaseWrapper databaseWrapper) {
    // Counts the rows whose id equals the model's id; any count above zero means the row exists.
    return new Select(Method.count()).from(Saved.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Saved model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause holds a single condition because id is the only primary key column in the
    // creation query.
    clause.and(Saved_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Saved newInstance() {
    return new Saved();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Saved_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Saved`(`userId`,`id`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this statement run on every open without failing once the table is there.
    return "CREATE TABLE IF NOT EXISTS `Saved`(`userId` TEXT,`id` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Saved`(`userId`,`id`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Saved`";
  }
}
