// Stand-in for DBFlow 3 (not served on Maven Central): one database over Android's SQLiteOpenHelper.
// Creation runs every adapter's CREATE TABLE; an upgrade runs the creations, then the migrations
// of each version from old+1 to new (onPreMigrate, migrate, onPostMigrate), as DBFlow 3 does.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {
    protected final Map<Integer, List<Migration>> migrationMap = new HashMap<>();
    protected final List<Class<?>> models = new ArrayList<>();
    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();
    protected final Map<Class<?>, ModelAdapter> modelAdapters = new HashMap<>();

    private OpenHelper helper;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    /**
     * Nothing here reads backupEnabled or areConsistencyChecksEnabled, so this stub keeps no
     * backup copy and runs no integrity check on open, unlike DBFlow 3, which does both when they
     * return true.
     */
    public abstract boolean backupEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public abstract boolean isInMemory();

    public abstract boolean areConsistencyChecksEnabled();

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (helper == null) {
            helper = new OpenHelper(FlowManager.getContext(), isInMemory() ? null : getDatabaseName() + ".db");
        }
        return new AndroidDatabase(helper.getWritableDatabase());
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    private final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context, String fileName) {
            super(context, fileName, null, DatabaseDefinition.this.getDatabaseVersion());
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            if (isForeignKeysSupported()) {
                db.execSQL("PRAGMA foreign_keys=ON;");
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(new AndroidDatabase(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DatabaseWrapper wrapper = new AndroidDatabase(db);
            createTables(wrapper);
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                List<Migration> migrations = migrationMap.get(version);
                if (migrations != null) {
                    for (Migration migration : migrations) {
                        migration.onPreMigrate();
                        migration.migrate(wrapper);
                        migration.onPostMigrate();
                    }
                }
            }
        }

        private void createTables(DatabaseWrapper db) {
            for (Class<?> model : models) {
                db.execSQL(modelAdapters.get(model).getCreationQuery());
            }
        }
    }
}
