/*
 * Maps Profile objects to and from the `Profile` table. id passes through as is, while email and
 * password go through the adapter's EncryptConverter: getDBValue on the way into ContentValues or
 * a statement, and getModelValue on the way out of a cursor. The stored text for those two columns
 * is therefore converter output, and a query comparing them with plain text will not match unless
 * the caller converts first. Rows are identified by id.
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
import com.fenlarix.converters.EncryptConverter;

public final class Profile_Adapter extends ModelAdapter<Profile> {
    /**
     * One converter instance is shared by every bind and load call on this adapter.
     */
    private final EncryptConverter typeConverterEncryptConverter = new EncryptConverter();

    public Profile_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Database) {
        super(databaseDefinition_Database);
    }

    public final Class<Profile> getModelClass() {
        return Profile.class;
    }

    public final IProperty[] getAllColumnProperties() {
        return Profile_Table.getAllColumnProperties();
    }

    public final void bindToInsertValues(ContentValues values, Profile instance) {
        if (instance.id != null) {
            values.put(Profile_Table.id.getCursorKey(), instance.id);
        } else {
            values.putNull(Profile_Table.id.getCursorKey());
        }
        // Conversion is skipped for a null field, and a null converter result is also stored as
        // SQL NULL.
        String dBValue = instance.email != null ? this.typeConverterEncryptConverter.getDBValue(instance.email) : null;
        if (dBValue != null) {
            values.put(Profile_Table.email.getCursorKey(), dBValue);
        } else {
            values.putNull(Profile_Table.email.getCursorKey());
        }
        // dBValue is reused for the password column once the email value has been put.
        dBValue = instance.password != null ? this.typeConverterEncryptConverter.getDBValue(instance.password) : null;
        if (dBValue != null) {
            values.put(Profile_Table.password.getCursorKey(), dBValue);
        } else {
            values.putNull(Profile_Table.password.getCursorKey());
        }
    }

    public final void bindToContentValues(ContentValues values, Profile instance) {
        bindToInsertValues(values, instance);
    }

    /**
     * Placeholders 1 to 3 are shifted by start, in the same id, email, password order as the
     * INSERT text.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, Profile instance, int start) {
        if (instance.id != null) {
            statement.bindString(1 + start, instance.id);
        } else {
            statement.bindNull(1 + start);
        }
        String dBValue = instance.email != null ? this.typeConverterEncryptConverter.getDBValue(instance.email) : null;
        if (dBValue != null) {
            statement.bindString(2 + start, dBValue);
        } else {
            statement.bindNull(2 + start);
        }
        dBValue = instance.password != null ? this.typeConverterEncryptConverter.getDBValue(instance.password) : null;
        if (dBValue != null) {
            statement.bindString(3 + start, dBValue);
        } else {
            statement.bindNull(3 + start);
        }
    }

    public final void bindToStatement(DatabaseStatement statement, Profile instance) {
        bindToInsertStatement(statement, instance, 0);
    }

    public final void loadFromCursor(Cursor cursor, Profile instance) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id == -1 || cursor.isNull(index_id)) {
            instance.id = null;
        } else {
            instance.id = cursor.getString(index_id);
        }
        int index_email = cursor.getColumnIndex("email");
        if (index_email == -1 || cursor.isNull(index_email)) {
            instance.email = null;
        } else {
            // Only non-null stored text reaches getModelValue; a missing or NULL column leaves the
            // field null.
            instance.email = this.typeConverterEncryptConverter.getModelValue(cursor.getString(index_email));
        }
        int index_password = cursor.getColumnIndex("password");
        if (index_password == -1 || cursor.isNull(index_password)) {
            instance.password = null;
        } else {
            instance.password = this.typeConverterEncryptConverter.getModelValue(cursor.getString(index_password));
        }
    }

    /**
     * Runs a COUNT over rows with the same id, so a null id depends on how eq treats null.
     */
    public final boolean exists(Profile model, DatabaseWrapper databaseWrapper) {
        return new Select(Method.count()).from(Profile.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
    }

    public final ConditionGroup getPrimaryConditionClause(Profile model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Profile_Table.id.eq(model.id));
        return clause;
    }

    public final String getTableName() {
        return "`Profile`";
    }

    public final Profile newInstance() {
        return new Profile();
    }

    public final BaseProperty getProperty(String name) {
        return Profile_Table.getProperty(name);
    }

    public final String getCreationQuery() {
        // The email and password columns are TEXT and hold converted values, not the model's plain
        // strings.
        return "CREATE TABLE IF NOT EXISTS `Profile`(`id` TEXT,`email` TEXT,`password` TEXT, PRIMARY KEY(`id`));";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Profile`(`id`,`email`,`password`) VALUES (?,?,?)";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `Profile`(`id`,`email`,`password`) VALUES (?,?,?)";
    }
}
