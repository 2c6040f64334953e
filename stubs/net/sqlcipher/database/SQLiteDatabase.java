// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (SQLCipher's native library can't
// load under Robolectric). It hands every call on to an android.database.sqlite.SQLiteDatabase, so
// the data is stored unencrypted. Only the members that the code (the app and greenDAO's
// EncryptedDatabase) calls.
package net.sqlcipher.database;

import android.content.Context;
import android.database.SQLException;

public class SQLiteDatabase {

    /** Creates cursors for queries; SQLCipher's counterpart of Android's CursorFactory. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase delegate;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    /** SQLCipher loads its native library here; the stand-in has none to load. */
    public static void loadLibs(Context context) {
    }

    android.database.sqlite.SQLiteDatabase getDelegate() {
        return delegate;
    }

    /** Runs a statement as given, whether or not it returns rows, and drops any rows. */
    public void rawExecSQL(String sql) {
        android.database.Cursor cursor = delegate.rawQuery(sql, null);
        try {
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void execSQL(String sql) throws SQLException {
        delegate.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        delegate.execSQL(sql, bindArgs);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new CursorWrapper(delegate.rawQuery(sql, selectionArgs));
    }

    public SQLiteStatement compileStatement(String sql) throws SQLException {
        return new SQLiteStatement(delegate.compileStatement(sql));
    }

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void endTransaction() {
        delegate.endTransaction();
    }

    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return delegate.isOpen();
    }

    public void close() {
        delegate.close();
    }

    /** An Android cursor as SQLCipher's cursor type. */
    private static class CursorWrapper extends android.database.CursorWrapper implements net.sqlcipher.Cursor {
        CursorWrapper(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
