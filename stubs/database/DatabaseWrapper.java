// Adapter to greenDAO 3.3.0: the app's name for org.greenrobot.greendao.database.EncryptedDatabase,
// a SQLCipher database as a greenDAO Database. Calls go on to greenDAO's class.
package database;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.greendao.database.EncryptedDatabase;

public class DatabaseWrapper extends DatabaseConnection {

    private final SQLiteDatabase sqliteDatabase;

    public DatabaseWrapper(SQLiteDatabase db) {
        super(new EncryptedDatabase(db));
        this.sqliteDatabase = db;
    }

    /** EncryptedDatabase.getSQLiteDatabase */
    public SQLiteDatabase getSqliteDatabase() {
        return sqliteDatabase;
    }
}
