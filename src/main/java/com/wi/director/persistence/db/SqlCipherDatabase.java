/*
 * Opens an SQLCipher-encrypted database through a SQLiteOpenHelper and hands it out as greenDAO
 * Database sessions. Each session is wrapped in SafeDatabase. Once the inherited shutdown flag is
 * set, SafeDatabase catches and debug-logs errors from transaction, close, exec and query calls
 * instead of throwing them. The helper is built in configure after the native libraries load.
 * Table creation and upgrades are passed to the inherited createTables and upgradeTables with the
 * same wrapper.
 */
package com.wi.director.persistence.db;

import android.content.Context;
import android.database.Cursor;

import com.wi.common.BaseApplication;

import java.io.File;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.EncryptedDatabase;
import org.greenrobot.greendao.database.EncryptedDatabaseStatement;
import org.greenrobot.greendao.database.DatabaseStatement;

public class SqlCipherDatabase extends DatabaseManager {

    /**
     * Each guarded method follows one pattern. Outside shutdown it delegates and lets exceptions
     * propagate. During shutdown it delegates inside a try, logs any Throwable at debug level, and
     * returns false or null for the methods that return a value.
     */
    private class SafeDatabase extends EncryptedDatabase {

        public SafeDatabase(SQLiteDatabase db) {
            super(db);
        }

        @Override
        public void beginTransaction() {
            if (shutdown) {
                try {
                    super.beginTransaction();
                } catch (Throwable t) {
                    log.logDebugCause(t);
                }
                return;
            }

            super.beginTransaction();
        }

        @Override
        public void close() {
            if (shutdown) {
                try {
                    super.close();
                } catch (Throwable t) {
                    log.logDebugCause(t);
                }
                return;
            }

            super.close();
        }

        @Override
        public void endTransaction() {
            if (shutdown) {
                try {
                    super.endTransaction();
                } catch (Throwable t) {
                    log.logDebugCause(t);
                }
                return;
            }

            super.endTransaction();
        }

        @Override
        public boolean isOpen() {
            if (shutdown) {
                try {
                    return super.isOpen();
                } catch (Throwable t) {
                    log.logDebugCause(t);
                }
                // Reports the database as closed when the check itself fails during shutdown.
                return false;
            }

            return super.isOpen();
        }

        @Override
        public boolean inTransaction() {
            if (shutdown) {
                try {
                    return super.inTransaction();
                } catch (Throwable t) {
                    log.logDebugCause(t);
                }
                return false;
            }

            return super.inTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            if (shutdown) {
                try {
                    super.setTransactionSuccessful();
                } catch (Throwable t) {
                    log.logDebugCause(t);
                }
                return;
            }

            super.setTransactionSuccessful();
        }

        @Override
        public void execSQL(String sql, Object[] bindArgs) {
            if (shutdown) {
                try {
                    super.execSQL(sql, bindArgs);
                } catch (Throwable t) {
                    log.logDebugCause(t);
                }
                return;
            }

            super.execSQL(sql, bindArgs);
        }

        @Override
        public void execSQL(String sql) {
            if (shutdown) {
                try {
                    super.execSQL(sql);
                } catch (Throwable t) {
                    log.logDebugCause(t);
                }
                return;
            }

            super.execSQL(sql);
        }

        @Override
        public Cursor rawQuery(String sql, String[] selectionArgs) {
            if (shutdown) {
                try {
                    return super.rawQuery(sql, selectionArgs);
                } catch (Throwable t) {
                    log.logDebugCause(t);
                }
                // Callers must handle a null cursor, which comes back only when the query failed
                // during shutdown.
                return null;
            }

            return super.rawQuery(sql, selectionArgs);
        }

        @Override
        public DatabaseStatement compileStatement(String sql) {
            // Not guarded by shutdown: compiles straight on the raw SQLiteDatabase and wraps the
            // result for greenDAO.
            return new EncryptedDatabaseStatement(getSQLiteDatabase().compileStatement(sql));
        }
    }

    private OpenHelper helper;
    private String databaseName;

    public SqlCipherDatabase(String name) {
        databaseName = name;
        initialize();
    }

    private SQLiteDatabase toDatabase(Database session) {
        return (SQLiteDatabase)session.getRawDatabase();
    }

    @Override
    public Database getWritableSession() {
        // helper stays null until configure has run, so no session is available before then.
        if (helper == null) {
            return null;
        }

        // databaseName is passed as the password argument of the overridden getWritableDatabase,
        // which returns null on failure instead of throwing.
        SQLiteDatabase db = helper.getWritableDatabase(databaseName);

        // Each call makes a new wrapper around whatever database the helper returns.
        return (db != null) ? new SafeDatabase(db) : null;
    }

    @Override
    public void deleteDatabase(File dbFile) {
    }

    @Override
    public List listAttachedDatabases(Database session) {
        return null;
    }

    @Override
    public boolean isSessionOpen(Database session) {
        // Expects a session produced by this class; any other raw database type fails the cast.
        return ((toDatabase(session)).isOpen());
    }

    @Override
    protected void configure() {

        // SQLCipher's native libraries must be loaded before the helper opens any database, hence
        // this order.
        SQLiteDatabase.loadLibs(BaseApplication.getAppContext());

        helper = new OpenHelper();
    }

    class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper() {
            // When isInitialized() is true the helper gets a null name instead of the path from
            // getDatabasePath(false); the schema version comes from the inherited currentVersion.
            this(BaseApplication.getAppContext(), isInitialized() ? null : getDatabasePath(false), currentVersion.getNumber());
        }

        public OpenHelper(Context context, String path, int version) {
            // The two nulls are the cursor factory and the database hook.
            super(context, path, null, version, null);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(new SafeDatabase(db));
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // Switches the journal to write-ahead logging on every open, after the base open
            // handling.
            db.rawExecSQL("PRAGMA journal_mode=WAL;");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Wrapping gives upgradeTables the same Database interface that createTables receives.
            upgradeTables(new SafeDatabase(db), oldVersion, newVersion);
        }

        @Override
        public synchronized SQLiteDatabase getWritableDatabase(String password) {
            SQLiteDatabase db = null;
            try {
                db = super.getWritableDatabase(password);
            } catch (Throwable e) {
                log.logError(e);
                errorMessage = e.getMessage();
            }

            return db;
        }
    }

}
