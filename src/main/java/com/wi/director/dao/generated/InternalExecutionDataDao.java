/*
 * Persists JobRecord objects as rows of the EXECUTION_DATA table through greenDAO's AbstractDao,
 * keyed by an autoincrementing SQLite row id. Two converter fields translate the values SQL cannot
 * hold directly: the DATA payload to and from a BLOB, and the StepState in TYPE to and from an
 * integer. The bind methods write fourteen parameters, and the two readEntity methods read the
 * same fourteen columns back. After an insert, keyAfterInsert stores the new row id on the entity.
 * A unique index over client job, base step, field and type allows one row per combination when
 * all four are non-null.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.JobRecord;
import com.wi.director.persistence.db.StepState;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps JobRecord to the EXECUTION_DATA table. Column order must match in createTable, Properties,
 * both bind methods, both readEntity methods, or values land in the wrong column.
 */
public class InternalExecutionDataDao extends AbstractDao {

    /**
     * Table name; createTable's SQL repeats it literally, so a rename has to change both.
     */
    public static final String TABLENAME = "EXECUTION_DATA";

    /**
     * Properties of entity JobRecord.<br/>
     */
    public static class Properties {
        /**
         * Boxed Long so the id can be null, which leaves parameter 1 unbound and lets SQLite pick
         * the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StepId = new Property(1, String.class, "stepId", false, "STEP_ID");
        public final static Property FieldId = new Property(2, String.class, "fieldId", false, "FIELD_ID");
        public final static Property JobBaseStepId = new Property(3, String.class, "jobBaseStepId", false, "JOB_BASE_STEP_ID");
        public final static Property ClientJobId = new Property(4, String.class, "clientJobId", false, "CLIENT_JOB_ID");
        /**
         * byte[] is the stored form; the entity side goes through dataConverter in both
         * directions.
         */
        public final static Property Data = new Property(5, byte[].class, "data", false, "DATA");
        public final static Property Updated = new Property(6, long.class, "updated", false, "UPDATED");
        public final static Property ErrorCount = new Property(7, Integer.class, "errorCount", false, "ERROR_COUNT");
        public final static Property ErrorInfo = new Property(8, String.class, "errorInfo", false, "ERROR_INFO");
        public final static Property Dirty = new Property(9, boolean.class, "dirty", false, "DIRTY");
        public final static Property SeqId = new Property(10, long.class, "seqId", false, "SEQ_ID");
        public final static Property DeviceId = new Property(11, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceSeqId = new Property(12, long.class, "deviceSeqId", false, "DEVICE_SEQ_ID");
        /**
         * Integer is the stored form of a StepState, produced and parsed by typeConverter; a null
         * StepState is stored as NULL.
         */
        public final static Property Type = new Property(13, Integer.class, "type", false, "TYPE");
    }

    /**
     * One converter instance per DAO, used by both bind methods to serialize the DATA value and by
     * both readEntity methods to deserialize it.
     */
    private final com.wi.director.persistence.db.ExecutionData.Serializer dataConverter = new com.wi.director.persistence.db.ExecutionData.Serializer();

    /**
     * Converts the StepState held in TYPE to an integer for binding and back again when reading;
     * it is only called for non-null values.
     */
    private final com.wi.director.persistence.db.StepState.StepStateConverter typeConverter = new com.wi.director.persistence.db.StepState.StepStateConverter();

    public InternalExecutionDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Besides the key, STEP_ID, JOB_BASE_STEP_ID, CLIENT_JOB_ID, DATA, UPDATED, DIRTY, SEQ_ID
        // and DEVICE_SEQ_ID are NOT NULL, so their getters are bound without null checks;
        // FIELD_ID, ERROR_COUNT, ERROR_INFO, DEVICE_ID and TYPE may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EXECUTION_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STEP_ID\" TEXT NOT NULL ," + // 1: stepId
                "\"FIELD_ID\" TEXT," + // 2: fieldId
                "\"JOB_BASE_STEP_ID\" TEXT NOT NULL ," + // 3: jobBaseStepId
                "\"CLIENT_JOB_ID\" TEXT NOT NULL ," + // 4: clientJobId
                "\"DATA\" BLOB NOT NULL ," + // 5: data
                "\"UPDATED\" INTEGER NOT NULL ," + // 6: updated
                "\"ERROR_COUNT\" INTEGER," + // 7: errorCount
                "\"ERROR_INFO\" TEXT," + // 8: errorInfo
                "\"DIRTY\" INTEGER NOT NULL ," + // 9: dirty
                "\"SEQ_ID\" INTEGER NOT NULL ," + // 10: seqId
                "\"DEVICE_ID\" TEXT," + // 11: deviceId
                "\"DEVICE_SEQ_ID\" INTEGER NOT NULL ," + // 12: deviceSeqId
                "\"TYPE\" INTEGER);"); // 13: type
        db.execSQL("CREATE INDEX " + constraint + "IDX_EXECUTION_DATA_JOB_BASE_STEP_ID ON \"EXECUTION_DATA\"" +
                " (\"JOB_BASE_STEP_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_EXECUTION_DATA_CLIENT_JOB_ID ON \"EXECUTION_DATA\"" +
                " (\"CLIENT_JOB_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_EXECUTION_DATA_DIRTY ON \"EXECUTION_DATA\"" +
                " (\"DIRTY\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_EXECUTION_DATA_DEVICE_ID ON \"EXECUTION_DATA\"" +
                " (\"DEVICE_ID\" ASC);");
        // SQLite treats NULLs in a unique index as distinct, so two rows with the same client job,
        // base step and type but a NULL FIELD_ID or NULL TYPE do not conflict; only rows whose
        // four values are all equal and non-null are rejected.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EXECUTION_DATA_CLIENT_JOB_ID_JOB_BASE_STEP_ID_FIELD_ID_TYPE ON \"EXECUTION_DATA\"" +
                " (\"CLIENT_JOB_ID\" ASC,\"JOB_BASE_STEP_ID\" ASC,\"FIELD_ID\" ASC,\"TYPE\" ASC);");
    }

    protected final void bindValues(SQLiteStatement stmt, JobRecord entity) {
        // Clearing first makes every skipped nullable parameter NULL instead of a value left from
        // an earlier bind on the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column gets
        // a new id from SQLite; a non-null id is written as given.
        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // getName, getLabel and getNote fill NOT NULL TEXT columns without a null check; Android's
        // SQLiteStatement.bindString rejects null, so these values must be set before writing.
        stmt.bindString(2, entity.getName());
 
        String fieldId = entity.getCode();
        if (fieldId != null) {
            stmt.bindString(3, fieldId);
        }
        stmt.bindString(4, entity.getLabel());
        stmt.bindString(5, entity.getNote());
        // The serialized bytes go into the NOT NULL DATA column; bindBlob on SQLiteStatement
        // rejects null, so serialize must return an array.
        stmt.bindBlob(6, dataConverter.serialize(entity.getCategory()));
        stmt.bindLong(7, entity.getSequence());
 
        Integer errorCount = entity.getPriority();
        if (errorCount != null) {
            stmt.bindLong(8, errorCount);
        }
 
        String errorInfo = entity.getOwner();
        if (errorInfo != null) {
            stmt.bindString(9, errorInfo);
        }
        // isEnabled is stored as 1 or 0 in DIRTY and read back as true for any nonzero value.
        stmt.bindLong(10, entity.isEnabled() ? 1L : 0L);
        stmt.bindLong(11, entity.getCreatedAt());
 
        String deviceId = entity.getComment();
        if (deviceId != null) {
            stmt.bindString(12, deviceId);
        }
        stmt.bindLong(13, entity.getModifiedAt());
 
        // The StepState is converted only when present; a null leaves TYPE NULL, which readEntity
        // turns back into null without calling fromInteger.
        StepState type = entity.getRegion();
        if (type != null) {
            stmt.bindLong(14, typeConverter.toInteger((StepState)type));
        }
    }

    /**
     * Binds the same fourteen parameters in the same order as bindValues above, on greenDAO's
     * DatabaseStatement; the two bodies must stay identical.
     */
    protected final void bindValuesForInsert(DatabaseStatement stmt, JobRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
 
        String fieldId = entity.getCode();
        if (fieldId != null) {
            stmt.bindString(3, fieldId);
        }
        stmt.bindString(4, entity.getLabel());
        stmt.bindString(5, entity.getNote());
        stmt.bindBlob(6, dataConverter.serialize(entity.getCategory()));
        stmt.bindLong(7, entity.getSequence());
 
        Integer errorCount = entity.getPriority();
        if (errorCount != null) {
            stmt.bindLong(8, errorCount);
        }
 
        String errorInfo = entity.getOwner();
        if (errorInfo != null) {
            stmt.bindString(9, errorInfo);
        }
        stmt.bindLong(10, entity.isEnabled() ? 1L : 0L);
        stmt.bindLong(11, entity.getCreatedAt());
 
        String deviceId = entity.getComment();
        if (deviceId != null) {
            stmt.bindString(12, deviceId);
        }
        stmt.bindLong(13, entity.getModifiedAt());
 
        StepState type = entity.getRegion();
        if (type != null) {
            stmt.bindLong(14, typeConverter.toInteger((StepState)type));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is boxed, so a NULL key column comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JobRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 13; each nullable column is checked with isNull
        // first, so a NULL comes back as null rather than as a number or string.
        JobRecord entity = new JobRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // stepId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fieldId
            cursor.getString(offset + 3), // jobBaseStepId
            cursor.getString(offset + 4), // clientJobId
            dataConverter.deserialize(cursor.getBlob(offset + 5)), // data
            cursor.getLong(offset + 6), // updated
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // errorCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // errorInfo
            cursor.getShort(offset + 9) != 0, // dirty
            cursor.getLong(offset + 10), // seqId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deviceId
            cursor.getLong(offset + 12), // deviceSeqId
            cursor.isNull(offset + 13) ? null : typeConverter.fromInteger(cursor.getInt(offset + 13)) // type
        );
        return entity;
    }
     
    /**
     * Same mapping as the other readEntity, applied through setters on an existing entity. Each
     * setter must pair with the getter bound one parameter higher in bindValues.
     */
    public void readEntity(Cursor cursor, JobRecord entity, int offset) {
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.getString(offset + 3));
        entity.setNote(cursor.getString(offset + 4));
        // DATA is deserialized on every read; the column is NOT NULL, so getBlob is called without
        // an isNull check.
        entity.setCategory(dataConverter.deserialize(cursor.getBlob(offset + 5)));
        entity.setSequence(cursor.getLong(offset + 6));
        entity.setPriority(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setOwner(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnabled(cursor.getShort(offset + 9) != 0);
        entity.setCreatedAt(cursor.getLong(offset + 10));
        entity.setComment(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setModifiedAt(cursor.getLong(offset + 12));
        entity.setRegion(cursor.isNull(offset + 13) ? null : typeConverter.fromInteger(cursor.getInt(offset + 13)));
    }
     
    /**
     * After an insert, the row id that SQLite assigned is written onto the entity and returned as
     * its key; for example, inserting a record with a null id that SQLite stores as row 7 makes
     * getRecordId return 7.
     */
    protected final Long keyAfterInsert(JobRecord entity, long rowId) {
        entity.setRecordId(rowId);
        return rowId;
    }

    public Long extractKey(JobRecord entity) {
        // A null entity and an unsaved record with a null id both yield a null key.
        return entity != null ? entity.getRecordId() : null;
    }

    @Override
    public Object getKey(Object entity) {
        // Throws ClassCastException for anything other than a JobRecord.
        return extractKey((JobRecord)entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True only once the record has an id, either set by the caller or written by
        // keyAfterInsert.
        return getKey(entity) != null;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (JobRecord) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        // Routes the DatabaseStatement form to bindValuesForInsert.
        bindValuesForInsert(stmt, (JobRecord) entity);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Forwards to the setter-based readEntity, which refills an existing JobRecord in place.
        readEntity(cursor, (JobRecord) entity, offset);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Forwards to keyAfterInsert, which also changes the entity's id.
        return keyAfterInsert((JobRecord) entity, rowId);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, so existing JobRecord objects may be updated and refilled through the
        // setter-based readEntity.
        return true;
    }

}
