/*
 * Copies the JOB_TEMPLATES table of the main database into a table inside a separate shared.db
 * file, and copies it back later. Each operation attaches shared.db to the main session under the
 * alias shared, runs its SQL across both databases, then detaches. setContext must be called
 * first, because attaching reads preferences and the file path from the context. When encryption
 * is enabled, the shared file uses a password kept in private preferences, created once as a
 * random UUID.
 */
package app.shareddb;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.wi.common.security.SecurityPolicy;
import com.wi.director.persistence.db.DatabaseManager;

import logger.SdkLogger;

import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import app.util2.StringUtils;

public class SharedDatabaseManager implements SharedBackup {
    private static final SdkLogger LOG = new SdkLogger("SharedDatabaseManager");

    private Context context;
    private Database database;

    static SdkLogger getLogger(){
        return LOG;
    }

    // Creates the shared database file if needed, then attaches it to the main database as "shared".
    private void attachSharedDatabase(){
        // This field is reused by the queries and by detachSharedDatabase, so it must be assigned
        // before either runs.
        database = DatabaseManager.getInstance().getWritableSession();
        String password = null;
        if (SecurityPolicy.getInstance().isEncryptionEnabled()) {

            SharedPreferences prefs = context.getSharedPreferences("pref_service_global", Context.MODE_PRIVATE);
            // The password is stored on first use and read back afterwards, so every later attach
            // uses the same key.
            password = prefs.getString("pref_service_id", null);
            if (TextUtils.isEmpty(password)) {
                password = UUID.randomUUID().toString();
                prefs.edit().putString("pref_service_id", password).apply();
            }
            EncryptedSharedHelper encryptedSharedHelper = new EncryptedSharedHelper(context);
            // Opening the helper and then closing it creates shared.db on disk when it is missing,
            // so the attach below has a file to open.
            encryptedSharedHelper.getWritableDatabase(password);
            encryptedSharedHelper.close();
        } else {
            PlainSharedHelper plainSharedHelper = new PlainSharedHelper(context);
            plainSharedHelper.getWritableDatabase();
            plainSharedHelper.close();
        }

        // An empty password omits the KEY clause and the file is attached unencrypted; the file
        // path is passed as the bound argument.
        database.execSQL("attach database ? as shared" + (TextUtils.isEmpty(password)?"":(" KEY '" + password + "'")),
                new String[]{context.getDatabasePath("shared.db").getAbsolutePath()});
    }

    private void detachSharedDatabase(){
        try {
            // A failed detach is logged rather than thrown.
            database.execSQL("detach database shared");
        } catch (SQLException e) {
            LOG.logError(e);
        }
    }

    private void dropBackupTable(){
        database.execSQL("DROP TABLE IF EXISTS shared.JOB_TEMPLATES_BACK");
    }

    @Override
    public void restoreBackup(){
        Cursor cursor = null;
        try {
            attachSharedDatabase();
            // Looks for the backup table in the shared schema, so a restore with no earlier backup
            // does nothing.
            cursor = database.rawQuery("select DISTINCT tbl_name from shared.sqlite_master where tbl_name = 'JOB_TEMPLATES_BACK'", null);
            if (cursor != null && cursor.getCount() > 0) {
                // REPLACE overwrites main rows that clash on a unique key and inserts the rest.
                // Dropping the table afterwards means a backup is restored at most once.
                database.execSQL("REPLACE INTO JOB_TEMPLATES SELECT * FROM shared.JOB_TEMPLATES_BACK");
                dropBackupTable();
            }
        } catch (Exception e) {
            LOG.logError(e);
        } finally {
            StringUtils.closeQuietly(cursor);
            try {
                // Wrapped again because detachSharedDatabase catches only SQLException, and this
                // finally block must not throw.
                detachSharedDatabase();
            } catch (Exception e) {
                LOG.logError(e);
            }
        }
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void createBackup(){
        try {
            attachSharedDatabase();
            // CREATE TABLE AS fails when a backup table already exists; the SQLException is logged
            // and the older backup is kept.
            database.execSQL("CREATE TABLE shared.JOB_TEMPLATES_BACK AS SELECT * FROM JOB_TEMPLATES");
        } catch (SQLException e) {
            LOG.logError(e);
        } finally {
            detachSharedDatabase();
        }
    }

    /**
     * Used only to create and open the encrypted file. onCreate builds no tables, because the
     * backup table is created through the attached alias.
     */
    private class EncryptedSharedHelper extends net.sqlcipher.database.SQLiteOpenHelper {
        public EncryptedSharedHelper(Context context) {
            super(context, "shared.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public synchronized SQLiteDatabase getWritableDatabase(String password) {
            SQLiteDatabase db;
            try {
                // Any failure opening the file is logged and null is returned, and the caller goes
                // on to the attach step.
                db = super.getWritableDatabase(password);
            } catch (Throwable throwable) {
                getLogger().logError(throwable);
                db = null;
            }
            return db;
        }
    }

    private class PlainSharedHelper extends android.database.sqlite.SQLiteOpenHelper {
        public PlainSharedHelper(Context context) {
            super(context, "shared.db", null, 1);
        }

        @Override
        public void onCreate(android.database.sqlite.SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        /**
         * The empty override replaces the platform default, which throws when the stored version
         * is higher than 1.
         */
        @Override
        public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
