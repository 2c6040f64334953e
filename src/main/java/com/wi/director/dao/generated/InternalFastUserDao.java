/*
 * Maps account records to and from the FAST_USER SQLite table through the hooks that greenDAO's
 * AbstractDao calls. createTable builds the table, keyed by the text USER_EMAIL column, and adds
 * an index on that column. bindValues writes an entity's eleven values into a statement in column
 * order, and the two readEntity methods turn a cursor row back into an entity. The key is always
 * the entity's getDomain() value. bindValues stores it in USER_EMAIL, readKey reads it from the
 * third column, and getKey, hasKey and updateKeyAfterInsert return or test it, so all of these
 * must stay aligned.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAST_USER".
*/
public class InternalFastUserDao extends AbstractDao<AccountRecord, String> {

    public static final String TABLENAME = "FAST_USER";

    /**
     * Properties of entity AccountRecord.
     */
    public static class Properties {
        /**
         * The first argument is the column's zero-based position, which is also its statement
         * parameter minus one and its cursor offset; only UserEmail is flagged as the primary key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property AuthToken = new Property(1, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property UserEmail = new Property(2, String.class, "userEmail", true, "USER_EMAIL");
        public final static Property PinHash = new Property(3, String.class, "pinHash", false, "PIN_HASH");
        public final static Property LoggedInAt = new Property(4, long.class, "loggedInAt", false, "LOGGED_IN_AT");
        public final static Property AuthenticationType = new Property(5, int.class, "authenticationType", false, "AUTHENTICATION_TYPE");
        public final static Property DisplayName = new Property(6, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property TeamId = new Property(7, String.class, "teamId", false, "TEAM_ID");
        public final static Property OidcAccessToken = new Property(8, String.class, "oidcAccessToken", false, "OIDC_ACCESS_TOKEN");
        public final static Property OidcAccessTokenExpiration = new Property(9, long.class, "oidcAccessTokenExpiration", false, "OIDC_ACCESS_TOKEN_EXPIRATION");
        public final static Property AuthTokenExpiration = new Property(10, long.class, "authTokenExpiration", false, "AUTH_TOKEN_EXPIRATION");
    }

    /**
     * Converts the auth type to the integer stored in AUTHENTICATION_TYPE and back again; one
     * instance serves every bind and read done by this DAO.
     */
    private final AccountRecord.AuthTypeConverter authenticationTypeConverter = new AccountRecord.AuthTypeConverter();

    public InternalFastUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the table and index statements become no-ops when those objects already
        // exist, so the method can run on every open; without it a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAST_USER\" (" +
                "\"USER_ID\" TEXT NOT NULL ," + // 0: userId
                "\"AUTH_TOKEN\" TEXT NOT NULL ," + // 1: authToken
                "\"USER_EMAIL\" TEXT PRIMARY KEY NOT NULL ," + // 2: userEmail
                "\"PIN_HASH\" TEXT," + // 3: pinHash
                "\"LOGGED_IN_AT\" INTEGER NOT NULL ," + // 4: loggedInAt
                "\"AUTHENTICATION_TYPE\" INTEGER NOT NULL ," + // 5: authenticationType
                "\"DISPLAY_NAME\" TEXT NOT NULL ," + // 6: displayName
                "\"TEAM_ID\" TEXT NOT NULL ," + // 7: teamId
                "\"OIDC_ACCESS_TOKEN\" TEXT," + // 8: oidcAccessToken
                "\"OIDC_ACCESS_TOKEN_EXPIRATION\" INTEGER NOT NULL ," + // 9: oidcAccessTokenExpiration
                "\"AUTH_TOKEN_EXPIRATION\" INTEGER NOT NULL );"); // 10: authTokenExpiration
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_FAST_USER_USER_EMAIL ON \"FAST_USER\"" +
                " (\"USER_EMAIL\" ASC);");
    }

    /**
     * Fills parameters 1 to 11 in the table's column order: getHost() goes to USER_ID,
     * getUsername() to AUTH_TOKEN, getDomain() to USER_EMAIL, getPassword() to DISPLAY_NAME, and
     * so on. clearBindings runs first because statements are reused, so a skipped nullable
     * parameter is stored as NULL rather than as the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountRecord entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getHost());
        stmt.bindString(2, entity.getUsername());
        stmt.bindString(3, entity.getDomain());
 
        // PIN_HASH and OIDC_ACCESS_TOKEN (parameter 9) are the only nullable columns, so these are
        // the only two values bound conditionally; leaving one unbound stores NULL.
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, authenticationTypeConverter.toInteger(entity.getAuthType()));
        stmt.bindString(7, entity.getPassword());
        stmt.bindString(8, entity.getToken());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
        stmt.bindLong(10, entity.getLastUsed());
        stmt.bindLong(11, entity.getExpiresAt());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on Android's native statement,
     * so the two bodies must be changed together. Android's bindString throws on a null argument,
     * so a null host, username, domain, password or token fails here before SQLite can check NOT
     * NULL.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountRecord entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getHost());
        stmt.bindString(2, entity.getUsername());
        stmt.bindString(3, entity.getDomain());
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, authenticationTypeConverter.toInteger(entity.getAuthType()));
        stmt.bindString(7, entity.getPassword());
        stmt.bindString(8, entity.getToken());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
        stmt.bindLong(10, entity.getLastUsed());
        stmt.bindLong(11, entity.getExpiresAt());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the third entity column. With offset 0 that is cursor column 2; with
        // offset 5, where the entity's columns follow five others, it is column 7.
        return cursor.getString(offset + 2);
    }    

    @Override
    public AccountRecord readEntity(Cursor cursor, int offset) {
        // Only PIN_HASH and OIDC_ACCESS_TOKEN are checked with isNull, matching the two nullable
        // columns; the other nine are NOT NULL and are read directly. The auth type is rebuilt
        // from its stored integer by the shared converter.
        AccountRecord entity = new AccountRecord(
            cursor.getString(offset + 0), // userId
            cursor.getString(offset + 1), // authToken
            cursor.getString(offset + 2), // userEmail
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinHash
            cursor.getLong(offset + 4), // loggedInAt
            authenticationTypeConverter.fromInteger(cursor.getInt(offset + 5)), // authenticationType
            cursor.getString(offset + 6), // displayName
            cursor.getString(offset + 7), // teamId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // oidcAccessToken
            cursor.getLong(offset + 9), // oidcAccessTokenExpiration
            cursor.getLong(offset + 10) // authTokenExpiration
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AccountRecord entity, int offset) {
        // Refreshes an existing entity in place, and each setter reads the same column that the
        // matching getter fills in bindValues. A row written and read back therefore returns each
        // value to the field it came from.
        entity.setHost(cursor.getString(offset + 0)); //userId
        entity.setUsername(cursor.getString(offset + 1)); //authToken
        entity.setDomain(cursor.getString(offset + 2)); //userEmail
        entity.setAlias(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); //pinHash
        entity.setCreatedAt(cursor.getLong(offset + 4)); //loggedInAt
        entity.setAuthType(authenticationTypeConverter.fromInteger(cursor.getInt(offset + 5)));
        entity.setPassword(cursor.getString(offset + 6)); //displayName
        entity.setToken(cursor.getString(offset + 7)); //teamId
        entity.setLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)); //oidcAccessToken
        entity.setLastUsed(cursor.getLong(offset + 9)); //oidcAccessTokenExpiration
        entity.setExpiresAt(cursor.getLong(offset + 10)); //authTokenExpiration
     }
    
    /**
     * The key is text, so the SQLite rowId is ignored and the entity's own getDomain() value is
     * returned as its key.
     */
    @Override
    protected final String updateKeyAfterInsert(AccountRecord entity, long rowId) {
        return entity.getDomain();
    }
    
    /**
     * Returns null for a null entity instead of throwing; getKey and hasKey depend on this.
     */
    public String getUserEmail(AccountRecord entity) {
        if (entity != null)
            return entity.getDomain();
        return null;
    }

    @Override
    public String getKey(AccountRecord entity) {
        return getUserEmail(entity);
    }

    @Override
    protected boolean hasKey(AccountRecord entity) {
        // False when getDomain() is null; greenDAO's save() then inserts rather than updates.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
