// Stand-in for DBFlow 3 (not served on Maven Central): the generated per-table adapter's base.
// save() updates the row matched by the primary condition when it exists, otherwise inserts it.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper databaseWrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract BaseProperty getProperty(String name);

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getTableName();

    public void save(T model) {
        DatabaseWrapper db = databaseDefinition.getWritableDatabase();
        if (!exists(model, db) || !update(model, db)) {
            insert(model, db);
        }
    }

    public boolean update(T model, DatabaseWrapper db) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        return db.updateWithOnConflict(getTableName(), values, getPrimaryConditionClause(model).getQuery(),
                null, SQLiteDatabase.CONFLICT_ABORT) != 0;
    }

    /**
     * DBFlow 3 binds with bindToInsertStatement, writes the new row id into an auto-increment
     * field and notifies listeners of the change; this stub binds with bindToStatement and does
     * neither.
     */
    public long insert(T model, DatabaseWrapper db) {
        DatabaseStatement statement = db.compileStatement(getInsertStatementQuery());
        try {
            bindToStatement(statement, model);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /**
     * No change notification is sent and an auto-increment id is left unchanged, whereas DBFlow 3
     * resets it to 0.
     */
    public void delete(T model) {
        databaseDefinition.getWritableDatabase().delete(getTableName(), getPrimaryConditionClause(model).getQuery(), null);
    }
}
