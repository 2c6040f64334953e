/*
 * Maps PermissionBundle entities to the INTERNAL_JOB_REFERENCE table for greenDAO, using one
 * shared column order: _id, JOB_ID, REF_SOURCE, REFERENCE_IDS. The bundle's name goes to JOB_ID,
 * its AccessRights go to REF_SOURCE as an integer through refSourceConverter, and its member Set
 * goes to REFERENCE_IDS as one string through stringSetConverter. Reading applies the same
 * converters the other way. The untyped overrides cast and delegate to typed helpers, and the
 * generated row id is stored back on the entity after insert.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.PermissionBundle;

import java.util.Set;

import app.reference.AccessRights;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class InternalJobReferenceDao extends AbstractDao {


    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property JobId = new Property(1, String.class, "jobId", false, "JOB_ID");
        public static final Property RefSource = new Property(2, Integer.class, "refSource", false, "REF_SOURCE");
        public static final Property ReferenceIds = new Property(3, String.class, "referenceIds", false, "REFERENCE_IDS");
    }


    /**
     * Both converters run on the write and read paths, so values stored in REF_SOURCE and
     * REFERENCE_IDS must round-trip through them.
     */
    private final JobGroup.StateConverter refSourceConverter = new JobGroup.StateConverter();
    private final JobGroup.StringSetConverter stringSetConverter = new JobGroup.StringSetConverter();

    public static final String TABLENAME = "INTERNAL_JOB_REFERENCE";

    public InternalJobReferenceDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // JOB_ID is NOT NULL, which matches the unconditional bindString and getString used for
        // that column.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_JOB_REFERENCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JOB_ID\" TEXT NOT NULL ," + // 1: jobId
                "\"REF_SOURCE\" INTEGER," + // 2: refSource
                "\"REFERENCE_IDS\" TEXT);"); // 3: referenceIds
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_JOB_REFERENCE_JOB_ID ON \"INTERNAL_JOB_REFERENCE\" (\"JOB_ID\" ASC);");
        // Allows at most one row per (JOB_ID, REF_SOURCE) pair; SQLite treats NULLs as distinct in
        // unique indexes, so several rows with a NULL REF_SOURCE and the same JOB_ID can coexist.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_INTERNAL_JOB_REFERENCE_JOB_ID_REF_SOURCE ON \"INTERNAL_JOB_REFERENCE\" (\"JOB_ID\" ASC,\"REF_SOURCE\" ASC);");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntityValues(cursor, (PermissionBundle) entity, offset);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return applyInsertedKey((PermissionBundle) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValuesToStatement(stmt, (PermissionBundle) entity);
    }

    @Override
    public PermissionBundle readEntity(Cursor cursor, int offset) {
        // JobId is read without an isNull check because the schema forbids NULL in that column.
        PermissionBundle entity = new PermissionBundle(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // jobId
                cursor.isNull(offset + 2) ? null : refSourceConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // refSource
                cursor.isNull(offset + 3) ? null : stringSetConverter.convertToEntityProperty(cursor.getString(offset + 3)) // referenceIds
        );
        return entity;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValuesToDatabaseStatement(stmt, (PermissionBundle) entity);
    }

    public void readEntityValues(Cursor cursor, PermissionBundle entity, int offset) {
        // Overwrites every field, including the key, in column order; column 1 goes to setName and
        // column 3 to setMembers.
        entity.setBundleId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setRights(cursor.isNull(offset + 2) ? null : refSourceConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setMembers(cursor.isNull(offset + 3) ? null : stringSetConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected final Long applyInsertedKey(PermissionBundle entity, long rowId) {
        // Stores the SQLite-assigned row id as the bundle id and returns it as the key.
        entity.setBundleId(rowId);
        return rowId;
    }


    @Override
    public Object getKey(Object entity) {
        return getEntityKey((PermissionBundle) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // A bundle whose id is null counts as not yet stored.
        return getKey(entity) != null;
    }

    protected final void bindValuesToStatement(SQLiteStatement stmt, PermissionBundle entity) {
        // Clearing first lets null rights or members bind as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getBundleId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // getName() must not be null here: Android's bindString rejects null, and the column is
        // NOT NULL anyway.
        stmt.bindString(2, entity.getName());

        AccessRights refSource = entity.getRights();
        if (refSource != null) {
            stmt.bindLong(3, refSourceConverter.convertToDatabaseValue(refSource));
        }

        // Raw Set; stringSetConverter serializes the whole set into one string for REFERENCE_IDS.
        Set referenceIds = entity.getMembers();
        if (referenceIds != null) {
            stmt.bindString(4, stringSetConverter.convertToDatabaseValue(referenceIds));
        }
    }

    /**
     * Same bindings as bindValuesToStatement, for greenDAO's DatabaseStatement wrapper, so keep
     * both in step.
     */
    protected final void bindValuesToDatabaseStatement(DatabaseStatement stmt, PermissionBundle entity) {
        stmt.clearBindings();

        Long id = entity.getBundleId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());

        AccessRights refSource = entity.getRights();
        if (refSource != null) {
            stmt.bindLong(3, refSourceConverter.convertToDatabaseValue(refSource));
        }

        Set referenceIds = entity.getMembers();
        if (referenceIds != null) {
            stmt.bindString(4, stringSetConverter.convertToDatabaseValue(referenceIds));
        }
    }

    public Long getEntityKey(PermissionBundle entity) {
        // A null entity gives a null key instead of a NullPointerException.
        return entity != null ? entity.getBundleId() : null;
    }
}
