/*
 * DBFlow migration steps for the local database. Four AlterTableMigration subclasses each add one
 * column to Settings or Saved by calling addColumn in onPreMigrate. One BaseMigration rewrites the
 * stored profile credentials through EncryptConverter, passing whatever the columns hold straight
 * to the encryptor.
 */
package com.fenlarix.common;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.fenlarix.converters.EncryptConverter;
import com.fenlarix.databases.Saved;
import com.fenlarix.databases.Settings;
import com.fenlarix.models.profile.Profile;
import com.fenlarix.models.profile.Profile_Table;

public class AppDatabase {

    public static final class AddSettingSilent extends AlterTableMigration<Settings> {

        public AddSettingSilent(Class<Settings> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Under SQLite's ALTER TABLE ADD COLUMN with no default, rows already in Settings get
            // NULL in this column.
            addColumn(SQLiteType.INTEGER, "silent");
        }

    }

    public static final class AddSettingFeedback extends AlterTableMigration<Settings> {

        public AddSettingFeedback(Class<Settings> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "feedback");
        }

    }

    public static final class AddProfileEncryption extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper databaseWrapper) {
            Cursor cursor = SQLite.select()
                    .from(Profile.class)
                    .query(databaseWrapper);

            // moveToPosition(0) fails on an empty table, so nothing is written when no profile
            // exists; only the first row's values are read.
            if (cursor != null && cursor.moveToPosition(0)) {
                EncryptConverter encrypt = new EncryptConverter();

                String email = cursor.getString(cursor.getColumnIndex("email"));
                String password = cursor.getString(cursor.getColumnIndex("password"));

                // getDBValue returns null if encryption throws, and that null is then written into
                // the column.
                email = encrypt.getDBValue(email);
                password = encrypt.getDBValue(password);

                // With no WHERE clause, the update writes the same encrypted pair into every
                // Profile row.
                SQLite.update(Profile.class)
                        .set(Profile_Table.email.eq(email), Profile_Table.password.eq(password))
                        .execute(databaseWrapper);
            }
            // This sits outside the if so the cursor is released even when the table is empty.
            if (cursor != null) cursor.close();
        }

    }

    public static final class AddSavedId extends AlterTableMigration<Saved> {

        public AddSavedId(Class<Saved> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "userId");
        }

    }

    public static final class AddSettingSurvey extends AlterTableMigration<Settings> {

        public AddSettingSurvey(Class<Settings> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "survey");
        }

    }

}
