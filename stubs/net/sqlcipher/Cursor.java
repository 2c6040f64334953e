// Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher's native library can't load under
// Robolectric): the cursor type that net.sqlcipher.database.SQLiteDatabase.rawQuery returns, which
// greenDAO's EncryptedDatabase calls. It is an Android cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
