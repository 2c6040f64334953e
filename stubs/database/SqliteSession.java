// Adapter to greenDAO 3.3.0: the app's name for org.greenrobot.greendao.database.StandardDatabase,
// a plain Android SQLiteDatabase as a greenDAO Database. Calls go on to greenDAO's class.
package database;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

public class SqliteSession extends DatabaseConnection {

    public SqliteSession(SQLiteDatabase db) {
        super(new StandardDatabase(db));
    }
}
