/*
 * Persists Transaction entities in the STEP_INFO table through greenDAO, with the primary key in
 * the third column rather than the first. bindValues writes getCode, getLabel, getNote, getStreet,
 * getUpdatedAt and an optional getOwner into the six columns in order. Both readEntity forms read
 * them back at the same offsets. getNote supplies the key, which is why readKey reads offset + 2
 * and getKey, hasKey and updateKeyAfterInsert all go through getNote.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.director.database.DaoSession;
import app.director.database.Transaction;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class InternalStepInfoDao extends AbstractDao<Transaction, String> {
    public static final String TABLENAME = "STEP_INFO";
    public static class Properties {
        public static final Property ParentId = new Property(0, String.class, "parentId", false, "PARENT_ID");
        public static final Property AddedAfterId = new Property(1, String.class, "addedAfterId", false, "ADDED_AFTER_ID");
        /**
         * The true flag marks this third column, index 2, as primary key; every key lookup below
         * depends on that index.
         */
        public static final Property MaterializedStepId = new Property(2, String.class, "materializedStepId", true, "MATERIALIZED_STEP_ID");
        public static final Property JobId = new Property(3, String.class, "jobId", false, "JOB_ID");
        public static final Property AddedAt = new Property(4, long.class, "addedAt", false, "ADDED_AT");
        public static final Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
    }


    public InternalStepInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only USER_ID is nullable; the other five columns are NOT NULL, so the matching getters
        // must return values on insert.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_INFO\" (" + //
                "\"PARENT_ID\" TEXT NOT NULL ," + // 0: parentId
                "\"ADDED_AFTER_ID\" TEXT NOT NULL ," + // 1: addedAfterId
                "\"MATERIALIZED_STEP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: materializedStepId
                "\"JOB_ID\" TEXT NOT NULL ," + // 3: jobId
                "\"ADDED_AT\" INTEGER NOT NULL ," + // 4: addedAt
                "\"USER_ID\" TEXT);"); // 5: userId
        // The index statement reuses the guard prefix, so with ifNotExists true both statements
        // can run against an existing schema.
        db.execSQL("CREATE INDEX " + constraint + "IDX_STEP_INFO_MATERIALIZED_STEP_ID"
                +" ON \"STEP_INFO\" (\"MATERIALIZED_STEP_ID\" ASC);");

    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Transaction entity) {
        // Clearing matters because USER_ID may be left unbound below; a reused statement would
        // otherwise still hold the previous entity's owner instead of NULL.
        stmt.clearBindings();

        stmt.bindString(1, entity.getCode());
        stmt.bindString(2, entity.getLabel());
        // Position 3 is MATERIALIZED_STEP_ID, so getNote is the primary key value written for this
        // row.
        stmt.bindString(3, entity.getNote());
        stmt.bindString(4, entity.getStreet());
        // getUpdatedAt goes into the INTEGER column ADDED_AT as a long.
        stmt.bindLong(5, entity.getUpdatedAt());
 
        String userId = entity.getOwner();
        // A null owner is skipped, so after clearBindings parameter 6 is NULL and the row stores
        // NULL in USER_ID.
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Transaction entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getCode());
        stmt.bindString(2, entity.getLabel());
        stmt.bindString(3, entity.getNote());
        stmt.bindString(4, entity.getStreet());
        stmt.bindLong(5, entity.getUpdatedAt());
 
        String userId = entity.getOwner();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The primary key sits at column 2, so with offset 0 this reads cursor column 2 and with
        // offset 6 it reads column 8.
        return cursor.getString(offset + 2);
    }

    /** @inheritdoc */
    @Override
    public Transaction readEntity(Cursor cursor, int offset) {
        Transaction entity = new Transaction(
            cursor.getString(offset + 0), // parentId
            cursor.getString(offset + 1), // addedAfterId
            cursor.getString(offset + 2), // materializedStepId
            cursor.getString(offset + 3), // jobId
            cursor.getLong(offset + 4), // addedAt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Transaction entity, int offset) {
        entity.setCode(cursor.getString(offset + 0) );
        entity.setLabel(cursor.getString(offset + 1) );
        entity.setNote(cursor.getString(offset + 2) );
        entity.setStreet(cursor.getString(offset + 3) );
        entity.setUpdatedAt(cursor.getLong(offset + 4) );
        entity.setOwner(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(Transaction entity, long rowId) {
        // The key is a text value already on the entity, so the SQLite row id is not used and
        // getNote is returned unchanged.
        return entity.getNote();
    }

    @Override
    public String getKey(Transaction entity) {
        if (entity != null) {
            return entity.getNote();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Transaction entity) {
        // A null getNote means the entity has no key yet, so greenDAO treats it as not stored.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
