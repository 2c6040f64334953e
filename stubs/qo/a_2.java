// Adapter to greenDAO 3.3.0: the shrunk app's name for org.greenrobot.greendao.database.Database,
// with the shrunk letter members that the code calls. Java has no type aliases, so this is a class
// that implements greenDAO's Database around any greenDAO database and hands every call on to it.
// database.DatabaseConnection, the app's other name for the same interface, extends it.
package qo;

import android.database.Cursor;
import android.database.SQLException;

import org.greenrobot.greendao.database.Database;

public class a_2 implements Database {

    private final Database delegate;

    public a_2(Database delegate) {
        this.delegate = delegate;
    }

    /** The database as this type: itself when it already is one, else wrapped. */
    public static a_2 of(Database db) {
        if (db == null || db instanceof a_2) {
            return (a_2) db;
        }
        return new a_2(db);
    }

    // Shrunk names, as the code calls them

    /** rawQuery */
    public Cursor b(String sql, String[] selectionArgs) {
        return rawQuery(sql, selectionArgs);
    }

    // greenDAO names

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return delegate.rawQuery(sql, selectionArgs);
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        delegate.execSQL(sql);
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        delegate.execSQL(sql, bindArgs);
    }

    /** The statement comes back as the shrunk statement type, which is a greenDAO statement. */
    @Override
    public b_2 compileStatement(String sql) {
        return b_2.of(delegate.compileStatement(sql));
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public Object getRawDatabase() {
        return delegate.getRawDatabase();
    }
}
