// Stand-in for DBFlow 3 (not served on Maven Central): a compiled SQL statement.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {
    void bindString(int index, String value);

    void bindNull(int index);

    void bindLong(int index, long value);

    long executeInsert();

    void close();
}
