// Stand-in for DBFlow 3 (not served on Maven Central): SQLite column types.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER,
    TEXT
}
