// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper (SQLCipher's native library
// can't load under Robolectric). It opens, creates and upgrades the database through an
// android.database.sqlite.SQLiteOpenHelper and hands its callbacks on as SQLCipher databases. The
// password is not applied: the stand-in's files are plain SQLite.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;
    private final SQLiteDatabaseHook hook;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
            SQLiteDatabaseHook hook) {
        this.hook = hook;
        this.helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                if (SQLiteOpenHelper.this.hook != null) {
                    SQLiteOpenHelper.this.hook.preKey(wrap(db));
                    SQLiteOpenHelper.this.hook.postKey(wrap(db));
                }
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(wrap(db));
            }
        };
    }

    /** One wrapper per opened Android database, so callbacks and callers see the same object. */
    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (database == null || database.getDelegate() != db) {
            database = new SQLiteDatabase(db);
        }
        return database;
    }

    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        return wrap(helper.getWritableDatabase());
    }

    public synchronized void close() {
        helper.close();
        database = null;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }
}
