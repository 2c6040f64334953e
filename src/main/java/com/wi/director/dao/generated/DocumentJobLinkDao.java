/*
 * Stores NamedOption objects as rows of a keyless link table that pairs a document ID with a job
 * ID and a flag: name goes to DOCUMENT_LOCAL_ID, description to JOB_ID and enabled to
 * IS_FROM_TEMPLATE. The untyped AbstractDao callbacks cast to NamedOption and delegate to the
 * typed overloads, so any other entity type fails with ClassCastException. No key is exposed, so
 * key lookups give null and hasKey is always false.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.NamedOption;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

public class DocumentJobLinkDao extends AbstractDao {

    public static final String TABLENAME = "DOCUMENT_JOB_LINK";

    public static class Properties {
        public final static Property DocumentLocalId = new Property(0, String.class, "documentLocalId", false, "DOCUMENT_LOCAL_ID");
        public final static Property JobId = new Property(1, String.class, "jobId", false, "JOB_ID");
        public final static Property IsFromTemplate = new Property(2, boolean.class, "isFromTemplate", false, "IS_FROM_TEMPLATE");
    }

    public DocumentJobLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOCUMENT_JOB_LINK\" (" +
                "\"DOCUMENT_LOCAL_ID\" TEXT," + // 0: documentLocalId
                "\"JOB_ID\" TEXT," + // 1: jobId
                "\"IS_FROM_TEMPLATE\" INTEGER NOT NULL );"); // 2: isFromTemplate
        db.execSQL("CREATE INDEX " + constraint + "IDX_DOCUMENT_JOB_LINK_DOCUMENT_LOCAL_ID ON \"DOCUMENT_JOB_LINK\" (\"DOCUMENT_LOCAL_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_DOCUMENT_JOB_LINK_JOB_ID ON \"DOCUMENT_JOB_LINK\" (\"JOB_ID\" ASC);");
        // Allows at most one row per document and job pair; SQLite treats NULLs as distinct in
        // unique indexes, so rows with a null ID are not deduplicated.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DOCUMENT_JOB_LINK_DOCUMENT_LOCAL_ID_JOB_ID ON \"DOCUMENT_JOB_LINK\" (\"DOCUMENT_LOCAL_ID\" ASC,\"JOB_ID\" ASC);");
    }

    protected final void bindValues(SQLiteStatement statement, NamedOption entity) {
        // Clearing first matters because statements are reused: a null ID then leaves its
        // parameter NULL instead of carrying the previous entity's value.
        statement.clearBindings();

        String documentLocalId = entity.getName();
        if (documentLocalId != null) {
            statement.bindString(1, documentLocalId);
        }

        String jobId = entity.getDescription();
        if (jobId != null) {
            statement.bindString(2, jobId);
        }
        // Stored as 1 or 0 to satisfy the NOT NULL column.
        statement.bindLong(3, entity.isEnabled() ? 1L: 0L);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        bindValues(statement, (NamedOption) entity);
    }

    protected final void bindValues(DatabaseStatement statement, NamedOption entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's Database wrapper
        // statements.
        statement.clearBindings();

        String documentLocalId = entity.getName();
        if (documentLocalId != null) {
            statement.bindString(1, documentLocalId);
        }

        String jobId = entity.getDescription();
        if (jobId != null) {
            statement.bindString(2, jobId);
        }
        statement.bindLong(3, entity.isEnabled() ? 1L: 0L);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindValues(statement, (NamedOption) entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key column, so there is nothing to read.
        return null;
    }
    
    @Override
    public NamedOption readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so offset 3 reads documentLocalId, jobId and the
        // flag from columns 3, 4 and 5.
        NamedOption entity = new NamedOption(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // documentLocalId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jobId
            cursor.getShort(offset + 2) != 0 // isFromTemplate
        );
        return entity;
    }
     
    public void readEntity(Cursor cursor, NamedOption entity, int offset) {
        // Refreshes an existing object in place, using the same column mapping as the constructor
        // path.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnabled(cursor.getShort(offset + 2) != 0);
     }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (NamedOption) entity, offset);
    }
    
    protected final Void updateKeyAfterInsert(NamedOption entity, long rowId) {
        // NamedOption has no field for the generated rowid, so the entity is left unchanged.
        return null;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((NamedOption) entity, rowId);
    }
    
    public Void getKey(NamedOption entity) {
        return null;
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((NamedOption) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
