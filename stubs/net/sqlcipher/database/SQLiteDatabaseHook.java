// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabaseHook (SQLCipher's native library
// can't load under Robolectric): callbacks around keying a database as it opens.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {

    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
