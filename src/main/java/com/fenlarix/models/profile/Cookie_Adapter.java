/*
 * Maps Cookie objects to and from the `Cookie` SQLite table for DBFlow. Insert binding fills
 * either ContentValues or a prepared statement in the column order name, value, url, matching the
 * INSERT text. loadFromCursor reads columns by name back into an existing instance. exists and
 * getPrimaryConditionClause identify a row by name alone, so two cookies with the same name but
 * different urls share one row key.
 */
package com.fenlarix.models.profile;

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

public final class Cookie_Adapter extends ModelAdapter<Cookie> {
    public Cookie_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Database) {
        super(databaseDefinition_Database);
    }

    public final Class<Cookie> getModelClass() {
        return Cookie.class;
    }

    public final IProperty[] getAllColumnProperties() {
        return Cookie_Table.getAllColumnProperties();
    }

    /**
     * Each column key is always present, and a null field becomes an explicit SQL NULL rather than
     * an absent key.
     */
    public final void bindToInsertValues(ContentValues values, Cookie instance) {
        if (instance.name != null) {
            values.put(Cookie_Table.name.getCursorKey(), instance.name);
        } else {
            values.putNull(Cookie_Table.name.getCursorKey());
        }
        if (instance.value != null) {
            values.put(Cookie_Table.value.getCursorKey(), instance.value);
        } else {
            values.putNull(Cookie_Table.value.getCursorKey());
        }
        if (instance.url != null) {
            values.put(Cookie_Table.url.getCursorKey(), instance.url);
        } else {
            values.putNull(Cookie_Table.url.getCursorKey());
        }
    }

    /**
     * Update values are the same as insert values, including the name key column.
     */
    public final void bindToContentValues(ContentValues values, Cookie instance) {
        bindToInsertValues(values, instance);
    }

    /**
     * start shifts the 1-based placeholder indexes. With start 0, name binds at 1, value at 2 and
     * url at 3; a caller sharing a statement passes a larger offset.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, Cookie instance, int start) {
        if (instance.name != null) {
            statement.bindString(1 + start, instance.name);
        } else {
            statement.bindNull(1 + start);
        }
        if (instance.value != null) {
            statement.bindString(2 + start, instance.value);
        } else {
            statement.bindNull(2 + start);
        }
        if (instance.url != null) {
            statement.bindString(3 + start, instance.url);
        } else {
            statement.bindNull(3 + start);
        }
    }

    public final void bindToStatement(DatabaseStatement statement, Cookie instance) {
        bindToInsertStatement(statement, instance, 0);
    }

    /**
     * A column missing from the cursor (index -1) or holding NULL sets the field to null, so
     * partial projections load without throwing.
     */
    public final void loadFromCursor(Cursor cursor, Cookie instance) {
        String url = null;
        int index_name = cursor.getColumnIndex("name");
        if (index_name == -1 || cursor.isNull(index_name)) {
            instance.name = null;
        } else {
            instance.name = cursor.getString(index_name);
        }
        int index_value = cursor.getColumnIndex("value");
        if (index_value == -1 || cursor.isNull(index_value)) {
            instance.value = null;
        } else {
            instance.value = cursor.getString(index_value);
        }
        int index_url = cursor.getColumnIndex("url");
        // url reaches the same result through a local variable that stays null unless the column
        // is present and non-null.
        if (index_url != -1 && !cursor.isNull(index_url)) {
            url = cursor.getString(index_url);
        }
        instance.url = url;
    }

    public final boolean exists(Cookie model, DatabaseWrapper databaseWrapper) {
        // Counts rows that have this cookie's name and reports true if there is at least one.
        return new Select(Method.count()).from(Cookie.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
    }

    public final ConditionGroup getPrimaryConditionClause(Cookie model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Cookie_Table.name.eq(model.name));
        return clause;
    }

    public final String getTableName() {
        return "`Cookie`";
    }

    public final Cookie newInstance() {
        return new Cookie();
    }

    public final BaseProperty getProperty(String name) {
        return Cookie_Table.getProperty(name);
    }

    public final String getCreationQuery() {
        // The column order here must agree with getAllColumnProperties and with the bind indexes
        // used for the INSERT texts.
        return "CREATE TABLE IF NOT EXISTS `Cookie`(`name` TEXT,`value` TEXT,`url` TEXT, PRIMARY KEY(`name`));";
    }

    /**
     * The compiled and plain insert queries are identical, and both take the three values bound by
     * bindToInsertStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Cookie`(`name`,`value`,`url`) VALUES (?,?,?)";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `Cookie`(`name`,`value`,`url`) VALUES (?,?,?)";
    }
}
