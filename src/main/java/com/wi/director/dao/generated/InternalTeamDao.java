/*
 * Stores TeamData entities in the TEAM table through greenDAO and attaches each entity to the
 * DaoSession given to the constructor. Four text columns hold getName, getLabel, getCode and
 * getSummary. The two list fields from getMembers and getAttachments are turned into bytes by two
 * type adapters and kept in nullable BLOB columns. Reading runs the same adapters in reverse, and
 * a NULL blob comes back as a null list. The key is the value of getName, stored in column "id".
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

public class InternalTeamDao extends AbstractDao<TeamData, String> {
    public static final String TABLENAME = "TEAM";
    /**
     * Kept so attachEntity can hand the session to each entity; it is set in the constructor,
     * before greenDAO can attach anything.
     */
    private DaoSession session;
    /**
     * Each adapter handles one BLOB column in both directions: completionCodes for column 4 and
     * numberUnitQuantityList for column 5.
     */
    private final TeamData.ItemTypeAdapter completionCodesConverter = new TeamData.ItemTypeAdapter();
    private final TeamData.ListTypeAdapter numberUnitQuantityListConverter = new TeamData.ListTypeAdapter();

    public static class Properties {
        /**
         * Column 0, named in lower case "id", is the primary key; the other columns use upper-case
         * names.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Subdomain = new Property(2, String.class, "subdomain", false, "SUBDOMAIN");
        public static final Property OwnerId = new Property(3, String.class, "ownerId", false, "OWNER_ID");
        public static final Property CompletionCodes = new Property(4, byte[].class, "completionCodes", false, "COMPLETION_CODES");
        public static final Property NumberUnitQuantityList = new Property(5, byte[].class, "numberUnitQuantityList", false, "NUMBER_UNIT_QUANTITY_LIST");
    }


    public InternalTeamDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the two BLOB columns allow NULL; the four text columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"SUBDOMAIN\" TEXT NOT NULL ," + // 2: subdomain
                "\"OWNER_ID\" TEXT NOT NULL ," + // 3: ownerId
                "\"COMPLETION_CODES\" BLOB," + // 4: completionCodes
                "\"NUMBER_UNIT_QUANTITY_LIST\" BLOB);"); // 5: numberUnitQuantityList
        db.execSQL("CREATE INDEX " + constraint + "IDX_TEAM_id"
         +" ON \"TEAM\" (\"id\" ASC);");

    }

    /** @InheritDoc */
    @Override
    protected final void attachEntity(TeamData entity) {
        // The superclass step runs first, so greenDAO's own attach happens before the entity
        // receives the session.
        super.attachEntity(entity);
        entity.attachSession(session);
    }

    /** @inheritDoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamData entity) {
        // Clearing is needed because parameters 5 and 6 may be skipped below; a reused statement
        // would otherwise keep the last entity's blobs instead of NULL.
        stmt.clearBindings();

        // getName is bound to column "id", so it becomes the primary key of the row.
        stmt.bindString(1, entity.getName());
        stmt.bindString(2, entity.getLabel());
        stmt.bindString(3, entity.getCode());
        stmt.bindString(4, entity.getSummary());
 
        // A null list stays unbound and is stored as NULL, while an empty list still goes through
        // toBytes, so the two cases are written differently.
        java.util.List completionCodes = entity.getMembers();
        if (completionCodes != null) {
            stmt.bindBlob(5, completionCodesConverter.toBytes(completionCodes));
        }
 
        java.util.List numberUnitQuantityList = entity.getAttachments();
        if (numberUnitQuantityList != null) {
            stmt.bindBlob(6, numberUnitQuantityListConverter.toBytes(numberUnitQuantityList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamData entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getName());
        stmt.bindString(2, entity.getLabel());
        stmt.bindString(3, entity.getCode());
        stmt.bindString(4, entity.getSummary());
 
        java.util.List completionCodes = entity.getMembers();
        if (completionCodes != null) {
            stmt.bindBlob(5, completionCodesConverter.toBytes(completionCodes));
        }
 
        java.util.List numberUnitQuantityList = entity.getAttachments();
        if (numberUnitQuantityList != null) {
            stmt.bindBlob(6, numberUnitQuantityListConverter.toBytes(numberUnitQuantityList));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column relative to offset; with offset 0 this reads cursor column
        // 0.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TeamData readEntity(Cursor cursor, int offset) {
        TeamData entity = new TeamData(
            cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.getString(offset + 2), // subdomain
            cursor.getString(offset + 3), // ownerId
            cursor.isNull(offset + 4) ? null : completionCodesConverter.fromBytes(cursor.getBlob(offset + 4)), // completionCodes
            cursor.isNull(offset + 5) ? null : numberUnitQuantityListConverter.fromBytes(cursor.getBlob(offset + 5)) // numberUnitQuantityList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TeamData entity, int offset) {
        entity.setName(cursor.getString(offset + 0) );
        entity.setLabel(cursor.getString(offset + 1) );
        entity.setCode(cursor.getString(offset + 2) );
        entity.setSummary(cursor.getString(offset + 3) );
        entity.setMembers(cursor.isNull(offset + 4) ? null : completionCodesConverter.fromBytes(cursor.getBlob(offset + 4)));
        entity.setAttachments(cursor.isNull(offset + 5) ? null : numberUnitQuantityListConverter.fromBytes(cursor.getBlob(offset + 5)));
    }

    @Override
    protected final String updateKeyAfterInsert(TeamData entity, long rowId) {
        // The text key is already on the entity, so the row id from SQLite is ignored and getName
        // is returned.
        return entity.getName();
    }

    @Override
    public String getKey(TeamData entity) {
        if (entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(TeamData entity) {
        // Relies on getKey, so an entity whose getName is null counts as having no key.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO these entities can take a key after insert, which it does
        // through updateKeyAfterInsert.
        return true;
    }
}
