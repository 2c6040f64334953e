/*
 * Maps ConnectionSettings entities to the JOB_ROLE table for greenDAO, keyed by a caller-supplied
 * text id rather than a generated row id. Eleven columns share one order across Properties,
 * createTable, the bind methods and the readers. The entity's host is the key, and the other
 * accessors fill NAME through THRIFT_HASH by position. Because the key is text, insert leaves the
 * entity's key unchanged, and readKey, getKey and hasKey all work with strings.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.ConnectionSettings;
import app.director.database.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class InternalJobRoleDao extends AbstractDao {
    public static final String TABLENAME = "JOB_ROLE";

    public static class Properties {
        /**
         * Only id is the primary key, and it is a String, so the entity must already hold its key
         * before insert.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property TeamId = new Property(2, String.class, "teamId", false, "TEAM_ID");
        public static final Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        /**
         * Primitive types here line up with the NOT NULL columns; only the description and
         * permitUserIds properties are nullable Strings.
         */
        public static final Property ArchivedAt = new Property(4, long.class, "archivedAt", false, "ARCHIVED_AT");
        public static final Property SystemRole = new Property(5, boolean.class, "systemRole", false, "SYSTEM_ROLE");
        public static final Property SystemRoleType = new Property(6, int.class, "systemRoleType", false, "SYSTEM_ROLE_TYPE");
        public static final Property PermissionsFlags = new Property(7, int.class, "permissionsFlags", false, "PERMISSIONS_FLAGS");
        public static final Property Restricted = new Property(8, boolean.class, "restricted", false, "RESTRICTED");
        public static final Property PermitUserIds = new Property(9, String.class, "permitUserIds", false, "PERMIT_USER_IDS");
        public static final Property ThriftHash = new Property(10, int.class, "thriftHash", false, "THRIFT_HASH");
    }


    public InternalJobRoleDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Nine of the eleven columns are NOT NULL; only DESCRIPTION and PERMIT_USER_IDS may hold
        // NULL, matching the only two null-checked binds and reads.
        db.execSQL("CREATE TABLE " + constraint + "\"JOB_ROLE\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"TEAM_ID\" TEXT NOT NULL ," + // 2: teamId
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"ARCHIVED_AT\" INTEGER NOT NULL ," + // 4: archivedAt
                "\"SYSTEM_ROLE\" INTEGER NOT NULL ," + // 5: systemRole
                "\"SYSTEM_ROLE_TYPE\" INTEGER NOT NULL ," + // 6: systemRoleType
                "\"PERMISSIONS_FLAGS\" INTEGER NOT NULL ," + // 7: permissionsFlags
                "\"RESTRICTED\" INTEGER NOT NULL ," + // 8: restricted
                "\"PERMIT_USER_IDS\" TEXT," + // 9: permitUserIds
                "\"THRIFT_HASH\" INTEGER NOT NULL );"); // 10: thriftHash
        db.execSQL("CREATE INDEX " + constraint + "IDX_JOB_ROLE_id ON \"JOB_ROLE\" (\"id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_JOB_ROLE_NAME ON \"JOB_ROLE\" (\"NAME\" ASC);");
        // None of these indexes is unique, so NAME and TEAM_ID values may repeat; uniqueness comes
        // only from the primary key.
        db.execSQL("CREATE INDEX " + constraint + "IDX_JOB_ROLE_TEAM_ID ON \"JOB_ROLE\" (\"TEAM_ID\" ASC);");
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntityValues(cursor, (ConnectionSettings) entity, offset);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return applyInsertedKey((ConnectionSettings) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValuesToStatement(stmt, (ConnectionSettings) entity);
    }

    @Override
    public ConnectionSettings readEntity(Cursor cursor, int offset) {
        // Only columns 3 and 9 are null-checked; the rest are read directly, which relies on the
        // NOT NULL schema.
        ConnectionSettings entity = new ConnectionSettings(
                cursor.getString(offset + 0), // id
                cursor.getString(offset + 1), // name
                cursor.getString(offset + 2), // teamId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.getLong(offset + 4), // archivedAt
                cursor.getShort(offset + 5) != 0, // systemRole
                cursor.getInt(offset + 6), // systemRoleType
                cursor.getInt(offset + 7), // permissionsFlags
                cursor.getShort(offset + 8) != 0, // restricted
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // permitUserIds
                cursor.getInt(offset + 10) // thriftHash
        );
        return entity;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValuesToDatabaseStatement(stmt, (ConnectionSettings) entity);
    }

    public void readEntityValues(Cursor cursor, ConnectionSettings entity, int offset) {
        // Setters follow column order, e.g. column 1 NAME goes to setUser and column 2 TEAM_ID to
        // setProtocol.
        entity.setHost(cursor.getString(offset));
        entity.setUser(cursor.getString(offset + 1));
        entity.setProtocol(cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeoutMillis(cursor.getLong(offset + 4));
        entity.setEnabled(cursor.getShort(offset + 5) != 0);
        entity.setRetryCount(cursor.getInt(offset + 6));
        entity.setPort(cursor.getInt(offset + 7));
        // Any nonzero stored value reads as true, for SYSTEM_ROLE above as well.
        entity.setListEnabled(cursor.getShort(offset + 8) != 0);
        entity.setEntries(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMaxSize(cursor.getInt(offset + 10));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Read without a null check because id is NOT NULL.
        return cursor.getString(offset + 0);
    }

    protected final String applyInsertedKey(ConnectionSettings entity, long rowId) {
        // The row id is not used: with a text primary key, the key is the host already on the
        // entity, so nothing is written back.
        return entity.getHost();
    }


    public String getEntityKey(ConnectionSettings entity) {
        return entity != null ? entity.getHost() : null;
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((ConnectionSettings) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity with a null host counts as having no key.
        return getKey(entity) != null;
    }

    protected final void bindValuesToStatement(SQLiteStatement stmt, ConnectionSettings entity) {
        // Clearing first makes any skipped DESCRIPTION or PERMIT_USER_IDS parameter bind as NULL.
        stmt.clearBindings();
        // Host, user and protocol are bound without null checks, so they must be non-null:
        // Android's bindString rejects null and the columns are NOT NULL.
        stmt.bindString(1, entity.getHost());
        stmt.bindString(2, entity.getUser());
        stmt.bindString(3, entity.getProtocol());

        // The local named password holds getPath() and is bound to DESCRIPTION.
        String password = entity.getPath();
        if (password != null) {
            stmt.bindString(4, password);
        }
        // Integer fields go through bindLong, so int values such as getPort() are widened to long.
        stmt.bindLong(5, entity.getTimeoutMillis());
        // Booleans are stored as 1 or 0 in their NOT NULL columns.
        stmt.bindLong(6, entity.isEnabled() ? 1L : 0L);
        stmt.bindLong(7, entity.getRetryCount());
        stmt.bindLong(8, entity.getPort());
        stmt.bindLong(9, entity.isListEnabled() ? 1L : 0L);

        String entries = entity.getEntries();
        if (entries != null) {
            stmt.bindString(10, entries);
        }
        stmt.bindLong(11, entity.getMaxSize());
    }

    /**
     * Same bindings as bindValuesToStatement, for greenDAO's DatabaseStatement wrapper, so a
     * column change must be made in both.
     */
    protected final void bindValuesToDatabaseStatement(DatabaseStatement stmt, ConnectionSettings entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getHost());
        stmt.bindString(2, entity.getUser());
        stmt.bindString(3, entity.getProtocol());

        String password = entity.getPath();
        if (password != null) {
            stmt.bindString(4, password);
        }
        stmt.bindLong(5, entity.getTimeoutMillis());
        stmt.bindLong(6, entity.isEnabled() ? 1L : 0L);
        stmt.bindLong(7, entity.getRetryCount());
        stmt.bindLong(8, entity.getPort());
        stmt.bindLong(9, entity.isListEnabled() ? 1L : 0L);

        String entries = entity.getEntries();
        if (entries != null) {
            stmt.bindString(10, entries);
        }
        stmt.bindLong(11, entity.getMaxSize());
    }
}
