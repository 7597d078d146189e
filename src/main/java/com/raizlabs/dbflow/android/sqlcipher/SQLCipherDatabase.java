/*
 * Adapts an SQLCipher SQLiteDatabase to DBFlow's DatabaseWrapper interface, so DBFlow can run its
 * queries, transactions and statements against an encrypted store. Each method forwards its
 * arguments unchanged to the wrapped database and returns its result. Compiled statements are the
 * exception: they are wrapped again in SQLCipherStatement. The wrapper neither opens nor closes
 * the database it holds.
 */
package com.raizlabs.dbflow.android.sqlcipher;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import net.sqlcipher.database.SQLiteDatabase;

public class SQLCipherDatabase implements DatabaseWrapper {

    public static SQLCipherDatabase from(SQLiteDatabase database) {
        return new SQLCipherDatabase(database);
    }

    /**
     * Held for the wrapper's whole lifetime and exposed through getDatabase for callers that need
     * calls specific to SQLCipher.
     */
    private final SQLiteDatabase database;

    SQLCipherDatabase(SQLiteDatabase database) {
        this.database = database;
    }


    @Override
    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    @Override
    public void beginTransaction() {
        // Follows the wrapped database's transaction contract: each beginTransaction needs a
        // matching endTransaction, with setTransactionSuccessful called first, otherwise the work
        // is rolled back.
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public int getVersion() {
        return database.getVersion();
    }

    @Override
    public DatabaseStatement compileStatement(String sql) {
        // The statement is wrapped so callers receive DBFlow's DatabaseStatement type instead of
        // the SQLCipher one.
        return SQLCipherStatement.from(database.compileStatement(sql));
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    @Override
    public long updateWithOnConflict(String tableName, ContentValues contentValues, String whereClause,
                                     String[] whereArgs, int conflictAlgorithm) {
        return database.updateWithOnConflict(tableName, contentValues, whereClause, whereArgs, conflictAlgorithm);
    }

    @Override
    public long insertWithOnConflict(String tableName, String nullColumnHack,
                                     ContentValues contentValues, int conflictAlgorithm) {
        // The conflict algorithm value is passed straight through, so it must be a constant the
        // wrapped database understands.
        return database.insertWithOnConflict(tableName, nullColumnHack, contentValues, conflictAlgorithm);
    }

    @Override
    public Cursor query(@NonNull String tableName, @Nullable String[] columns, @Nullable String columnSelection,
                        @Nullable String[] columnSelectionArgs, @Nullable String groupByStr, @Nullable String orderBy, @Nullable String limit) {
        return database.query(tableName, columns, columnSelection, columnSelectionArgs, groupByStr, orderBy, limit);
    }

    @Override
    public int delete(@NonNull String table, @Nullable String whereClause, @Nullable String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }
}
