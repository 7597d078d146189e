/*
 * Lets DBFlow run prepared statements on a SQLCipher database. from wraps a SQLiteStatement, and
 * each bind, insert and close call forwards to it unchanged, with the same arguments and return
 * value. Bind indexes follow SQLite and start at 1.
 */
package com.raizlabs.dbflow.android.sqlcipher;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import net.sqlcipher.database.SQLiteStatement;

/**
 * Adapts SQLCipher's SQLiteStatement to DBFlow's DatabaseStatement; every call passes straight
 * through.
 */
public class SQLCipherStatement implements DatabaseStatement {

    /**
     * The constructor is package-private, so code outside this package creates instances through
     * this factory.
     */
    public static SQLCipherStatement from(SQLiteStatement statement) {
        return new SQLCipherStatement(statement);
    }

    private final SQLiteStatement statement;

    SQLCipherStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public long executeInsert() {
        // Returns whatever the wrapped statement reports for the insert.
        return statement.executeInsert();
    }

    @Override
    public void close() {
        // Closes the wrapped statement, after which this adapter should not be used again.
        statement.close();
    }
}
