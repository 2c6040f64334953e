/*
 * Handles rows of a two-column link table that pairs a team id with a priority level id, stored as
 * NamePair objects through greenDAO. The table has no primary key, so every key method returns
 * null and hasKey is always false. Rows are identified only by their column values. A unique index
 * over both columns keeps a pair of non-null values from being stored twice. bindValues and
 * readEntity move the two strings between entity and statement or cursor in the same order.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.NamePair;
import app.director.database.DaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The generic key type is Void, matching the null keys returned below.
 */
public class InternalPriorityLevelTeamIdLinkDao extends AbstractDao {

    public static final String TABLENAME = "INTERNAL_PRIORITY_LEVEL_TEAM_ID_LINK";

    /**
     * Properties of entity NamePair.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Both properties pass false for the primary-key flag.
         */
        public final static Property TeamId = new Property(0, String.class, "teamId", false, "TEAM_ID");
        public final static Property PriorityLevelId = new Property(1, String.class, "priorityLevelId", false, "PRIORITY_LEVEL_ID");
    }


    public InternalPriorityLevelTeamIdLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns accept NULL. SQLite treats NULLs as distinct in a unique index, so a pair
        // is guaranteed unique only when both of its values are non-null.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_PRIORITY_LEVEL_TEAM_ID_LINK\" (" + //
                "\"TEAM_ID\" TEXT," + // 0: teamId
                "\"PRIORITY_LEVEL_ID\" TEXT);"); // 1: priorityLevelId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_INTERNAL_PRIORITY_LEVEL_TEAM_ID_LINK_TEAM_ID_PRIORITY_LEVEL_ID ON \"INTERNAL_PRIORITY_LEVEL_TEAM_ID_LINK\"" +
                " (\"TEAM_ID\" ASC,\"PRIORITY_LEVEL_ID\" ASC);");
    }

    /**
     * getFirst goes to TEAM_ID and getSecond to PRIORITY_LEVEL_ID. A null value is left unbound
     * and stored as NULL.
     */
    protected final void bindValues(SQLiteStatement stmt, NamePair entity) {
        // Needed because the statement may be reused; without it, a skipped null field would keep
        // the previous pair's value.
        stmt.clearBindings();
 
        String teamId = entity.getFirst();
        if (teamId != null) {
            stmt.bindString(1, teamId);
        }
 
        String priorityLevelId = entity.getSecond();
        if (priorityLevelId != null) {
            stmt.bindString(2, priorityLevelId);
        }
    }

    /**
     * Same two bindings for the DatabaseStatement interface; keep it in step with the overload
     * above.
     */
    protected final void bindValues(DatabaseStatement stmt, NamePair entity) {
        stmt.clearBindings();
 
        String teamId = entity.getFirst();
        if (teamId != null) {
            stmt.bindString(1, teamId);
        }
 
        String priorityLevelId = entity.getSecond();
        if (priorityLevelId != null) {
            stmt.bindString(2, priorityLevelId);
        }
    }

    /** @inheritdoc. 
 Always returns null because there is no primary key for this entity. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc. */
    @Override
    public NamePair readEntity(Cursor cursor, int offset) {
        // Reads both columns from offset and offset plus one, turning NULL into null. With offset
        // 4, teamId is column 4 and priorityLevelId is column 5.
        NamePair entity = new NamePair( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // teamId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // priorityLevelId
        );
        return entity;
    }
     
    /**
     * Refills an existing pair in place, with the same null handling as the constructor path.
     */
    public void readEntity(Cursor cursor, NamePair entity, int offset) {
        entity.setFirst(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSecond(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** Always returns null because there is no primary key for this entity. */
    protected final Void updateKeyAfterInsert(NamePair entity, long rowId) {
        return null;
    }
    
    /** Always returns null because there is no primary key for this entity. */
    public Void getKey(NamePair entity) {
        return null;
    }

    /** @return true: entities of this DAO are updatable. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
      return getKey((NamePair) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
      // Always false, since getKey returns null for every entity.
      return getKey(entity) != null;
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement sqLiteStatement, Object entity) {
      // Casts to NamePair and delegates; other types throw ClassCastException.
      bindValues(sqLiteStatement, (NamePair) entity);
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement databaseStatement, Object entity) {
      bindValues(databaseStatement, (NamePair) entity);
    }
    

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int i) {
      readEntity(cursor, (NamePair) entity, i);
    }
    

    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long key) {
      // Delegates to the typed version, so an insert never reports a key.
      return updateKeyAfterInsert((NamePair) entity, key);
    }

}
