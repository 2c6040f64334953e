// Adapter to greenDAO 3.3.0: the app's name for
// org.greenrobot.greendao.database.EncryptedDatabaseStatement, a SQLCipher statement as a greenDAO
// statement (as qo.b_2, the shrunk statement type). Calls go on to greenDAO's class.
package database;

import net.sqlcipher.database.SQLiteStatement;

import org.greenrobot.greendao.database.EncryptedDatabaseStatement;

public class StatementWrapper extends qo.b_2 {

    public StatementWrapper(SQLiteStatement statement) {
        super(new EncryptedDatabaseStatement(statement));
    }
}
