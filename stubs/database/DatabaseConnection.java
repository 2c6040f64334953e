// Adapter to greenDAO 3.3.0: the app's name for org.greenrobot.greendao.database.Database. Java has
// no type aliases, so it extends qo.a_2 (the shrunk name of the same interface), which implements
// greenDAO's Database around a greenDAO database; SqliteSession and DatabaseWrapper extend it.
package database;

import org.greenrobot.greendao.database.Database;

public class DatabaseConnection extends qo.a_2 {

    public DatabaseConnection(Database delegate) {
        super(delegate);
    }
}
